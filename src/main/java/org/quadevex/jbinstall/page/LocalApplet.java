/*
 * Asks for the local directory an applet is installed into, whether JavaScript is used and, in
 * expert mode, the name of the HTML page. start copies the JavaScript and expert flags from Data
 * and shows or hides the HTML row. The checkbox writes Data.javascript at once, and the HTML field
 * writes html1 and html2 whenever it loses focus. exit writes the install directory and, in expert
 * mode, the page names again. In non-expert mode start fixes the names to jbapplet.html and
 * jbapplet_.html.
 */
package org.quadevex.jbinstall.page;

import de.prisavan.wizard.Page;

import info.clearthought.layout.TableLayout;
import info.clearthought.layout.TableLayoutConstants;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.quadevex.jbinstall.Data;
import org.quadevex.jbinstall.Jbutils;

public class LocalApplet extends Page<Data> implements ActionListener
{
  private static final int HGAP= 5, VGAP= 5;
  private JCheckBox withJSBox;
  private JButton searchButton;
  private JTextField htmlField, pathField;
  private JFileChooser chooser;
  /**
   * Copied from Data in start; decides whether the HTML row shows, whether a name is required, the
   * help name and the next page.
   */
  private boolean expert;
  private TableLayout layout;

  public LocalApplet()
  {
    double [][] size= {
      { HGAP, TableLayoutConstants.PREFERRED, HGAP, TableLayoutConstants.FILL, HGAP, TableLayoutConstants.PREFERRED, HGAP },
      { 2*VGAP, TableLayoutConstants.PREFERRED, 2*VGAP, TableLayoutConstants.PREFERRED, VGAP, TableLayoutConstants.PREFERRED, VGAP, TableLayoutConstants.PREFERRED, VGAP }
    };
    setLayout(layout= new TableLayout(size));
    chooser= new JFileChooser();
    // Directories only, matching the directory path label.
    chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
    withJSBox= new JCheckBox();
    Jbutils.nameButton(withJSBox, "withJS");
    withJSBox.addActionListener(this);
    pathField= new JTextField();
    pathField.getDocument().addDocumentListener(this);
    htmlField= new JTextField();
    htmlField.getDocument().addDocumentListener(this);
    // Default name; it only reaches Data through focusLost or an expert-mode exit.
    htmlField.setText("jboom.html");
    htmlField.addFocusListener( new FocusAdapter()
    {
      public void focusLost(FocusEvent e)
      { String s= getHtml();
        int index= s.lastIndexOf(".");
        wizard.getData().html1= s;
        // The second page name inserts "_" before the last dot, e.g. "page" becomes "page.html"
        // and then "page_.html". A blank name has no dot and leaves it as it was.
        if(index >= 0)
          wizard.getData().html2= s.substring(0, index) + "_" + s.substring(index);
      }
    });
    JLabel pathLabel= Jbutils.createLabel("dirpath", pathField);
    JLabel htmlLabel= Jbutils.createLabel("html", htmlField);
    searchButton= (JButton)Jbutils.nameButton(new JButton(), "choose");
    searchButton.addActionListener(this);
    add(new JLabel("<html><font color=\"blue\">" + Jbutils.getString("localAppletHeader"), JLabel.CENTER), "1, 1, 3, 1");
    add(pathLabel, "1, 3");
    add(pathField, "3, 3");
    add(searchButton, "5, 3");
    add(withJSBox, "1, 5, 3, 5");
    add(htmlLabel, "1, 7");
    add(htmlField, "3, 7");
  }

  public boolean exit()
  { if(expert)
    { String s= getHtml();
      int index= s.lastIndexOf(".");
      wizard.getData().html1= s;
      if(index >= 0)
        wizard.getData().html2= s.substring(0, index) + "_" + s.substring(index);
    }
    wizard.getData().installDir= getPath();
    return true;
  }

  public String getHelpName()
  { return expert ? "LocalAppletExpert" : "LocalApplet";
  }

  private String getHtml()
  { String s= htmlField.getText().trim();
    // Blank stays blank so isPageComplete can reject it. Otherwise ".html" is appended unless the
    // name ends in .html or .htm in all lower or all upper case: "index" gives "index.html", and
    // "a.Htm" gives "a.Htm.html".
    if(s.length() == 0)
      return s;
    if(!(s.endsWith(".html") || s.endsWith(".HTML") || s.endsWith(".htm") || s.endsWith(".HTM")))
      return s + ".html";
    return s;
  }

  public String getNext()
  { return expert ? "org.quadevex.jbinstall.page.LocalConfig" : null;
  }

  private String getPath()
  { String s= pathField.getText().trim();
    // Jbutils.absolutePath is called only on a non-blank entry.
    if(s.length() > 0)
      return Jbutils.absolutePath(s);
    else
      return s;
  }

  public boolean isPageComplete()
  { return (pathField.getText().trim().length() > 0 && (!expert || getHtml().length() > 0));
  }

  public void start()
  { Data data= getWizard().getData();
    withJSBox.setSelected(data.javascript);
    expert= data.expert;
    // Row 6 is the gap above the HTML row and row 7 the row itself; zero heights hide both.
    if(data.expert)
    {
      layout.setRow(6, VGAP);
      layout.setRow(7, TableLayoutConstants.PREFERRED);
    }
    else
    { layout.setRow(6, 0);
      layout.setRow(7, 0);
      wizard.getData().html1= "jbapplet.html";
      wizard.getData().html2= "jbapplet_.html";
    }
    checkStatus();
  }

  public void actionPerformed(ActionEvent e)
  { Object source= e.getSource();
    if(source == searchButton)
    { chooser.setSelectedFile(new File(pathField.getText()));
      if(chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
        pathField.setText(chooser.getSelectedFile().toString());
    }
    else if(source == withJSBox)
      wizard.getData().javascript= withJSBox.isSelected();
    checkStatus();
  }
 }
