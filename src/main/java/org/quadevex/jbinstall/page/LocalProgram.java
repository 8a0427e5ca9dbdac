/*
 * Asks for the program's local install directory, typed or picked with a directories-only chooser,
 * and stores its absolute form as Data.installDir on exit. The page is complete once the field
 * holds non-blank text. The expert flag in Data decides whether LocalConfig follows.
 */
package org.quadevex.jbinstall.page;

import de.prisavan.wizard.Page;

import info.clearthought.layout.TableLayout;
import info.clearthought.layout.TableLayoutConstants;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.quadevex.jbinstall.Data;
import org.quadevex.jbinstall.Jbutils;

public class LocalProgram extends Page<Data> implements ActionListener
{
  private static final int HGAP= 5;
  private JTextField pathField;
  private JFileChooser chooser;
  private JButton searchButton;

  public LocalProgram()
  {
    // One row holds a label, a stretching field and the chooser button. HGAP also sizes the rows,
    // giving 10 pixels above the header, 30 below it and 10 at the bottom.
    double [][] size= {
      { HGAP, TableLayoutConstants.PREFERRED, HGAP, TableLayoutConstants.FILL, HGAP, TableLayoutConstants.PREFERRED, HGAP },
      { 2*HGAP, TableLayoutConstants.PREFERRED, 6*HGAP, TableLayoutConstants.PREFERRED, 2*HGAP }
    };
    setLayout(new TableLayout(size));
    add(new JLabel("<html><font color=\"blue\">" + Jbutils.getString("localProgramHeader"), JLabel.CENTER), "1, 1, 5, 1");
    pathField= new JTextField();
    pathField.getDocument().addDocumentListener(this);
    searchButton= (JButton)Jbutils.nameButton(new JButton(), "choose");
    searchButton.addActionListener(this);
    chooser= new JFileChooser();
    chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
    add(Jbutils.createLabel("dirpath", pathField), "1, 3");
    add(pathField, "3, 3");
    add(searchButton, "5, 3");
  }

  public boolean exit()
  { getWizard().getData().installDir= getPath();
    return true;
  }

  public String getNext()
  { return getWizard().getData().expert ? "org.quadevex.jbinstall.page.LocalConfig" : null;
  }

  public String getHelpName()
  { return "LocalProgram";
  }

  private String getPath()
  { return Jbutils.absolutePath(pathField.getText().trim());
  }

  public boolean isPageComplete()
  { return pathField.getText().trim().length() > 0;
  }

  public void actionPerformed(ActionEvent e)
  { if(e.getSource() == searchButton)
    { chooser.setSelectedFile(new File(pathField.getText()));
      if(chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
        pathField.setText(chooser.getSelectedFile().toString());
    }
    checkStatus();
  }
 }
