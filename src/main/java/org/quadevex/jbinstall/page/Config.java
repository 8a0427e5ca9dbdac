/*
 * Lets the user choose where a configuration comes from: none, the standard local location, or a
 * local file path that is typed or picked with a file chooser. The three radio buttons share one
 * ButtonGroup. Every button event goes through actionPerformed. It enables the path field and
 * chooser button when the path option fires, disables them for the other options, and then calls
 * checkStatus. isPageComplete judges the selection and path, and exit writes both into the
 * wizard's Data. Subclasses reuse createRadioButton, getPath, setPath and the protected layout to
 * add options or preset the path.
 */
package org.quadevex.jbinstall.page;

import de.prisavan.wizard.Page;

import info.clearthought.layout.TableLayout;
import info.clearthought.layout.TableLayoutConstants;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import org.quadevex.jbinstall.Data;
import org.quadevex.jbinstall.Jbutils;

abstract class Config extends Page<Data> implements ActionListener
{
  /**
   * Gap sizes for the spacer rows and columns; package-visible, so RemoteConfig can size the rows
   * it appends.
   */
  final static int HGAP= 5, VGAP= 5;
  private JRadioButton noButton, localStdButton, localPathButton;
  private JButton searchButton;
  private JTextField pathField;
  private JFileChooser chooser;
  private ButtonGroup group;
  protected TableLayout layout;

  Config(String headerText)
  {
    double [][] size= {
      { HGAP, TableLayoutConstants.PREFERRED, HGAP, TableLayoutConstants.FILL, HGAP, TableLayoutConstants.PREFERRED, HGAP },
      { 2*VGAP, TableLayoutConstants.PREFERRED, 2*VGAP, TableLayoutConstants.PREFERRED, VGAP, TableLayoutConstants.PREFERRED, VGAP, TableLayoutConstants.PREFERRED, VGAP }
    };
    // Columns hold a label, a stretching field and a button, with gaps between them. Rows 1, 3, 5
    // and 7 hold the header and the no-config, standard and path options, with the header gaps
    // doubled.
    setLayout(layout= new TableLayout(size));
    group= new ButtonGroup();
    chooser= new JFileChooser();
    noButton= createRadioButton("noConf");
    noButton.addActionListener(this);
    localStdButton= createRadioButton("localStd");
    localStdButton.addActionListener(this);
    // The standard location is preselected, so the path field and chooser button start disabled to
    // match.
    localStdButton.setSelected(true);
    localPathButton= createRadioButton("localPath");
    localPathButton.addActionListener(this);
    pathField= new JTextField();
    pathField.setEnabled(false);
    pathField.getDocument().addDocumentListener(this);
    searchButton= (JButton)Jbutils.nameButton(new JButton(), "choose");
    searchButton.addActionListener(this);
    searchButton.setEnabled(false);
    add(new JLabel(headerText, JLabel.CENTER), "1, 1, 5, 1");
    add(noButton, "1, 3");
    add(localStdButton, "1, 5, 3, 5");
    add(localPathButton, "1, 7");
    add(pathField, "3, 7");
    add(searchButton, "5, 7");
  }

  public boolean exit()
  {
    Data data= getWizard().getData();
    // Any selection other than the first two maps to LOCAL; RemoteConfig.exit overwrites this for
    // its extra button.
    data.config= noButton.isSelected() ? Data.Config.NO : localStdButton.isSelected() ? Data.Config.STD : Data.Config.LOCAL;
    // The path is stored whichever option is chosen.
    data.confPath= getPath();
    return true;
  }

  public boolean isPageComplete()
  { if(localPathButton.isSelected())
      return getPath().length() > 0;
    else
      return group.getSelection() != null;
  }

  protected JRadioButton createRadioButton(String name)
  { JRadioButton button= new JRadioButton();
    Jbutils.nameButton(button, name);
    button.addActionListener(this);
    group.add(button);
    return button;
  }

  protected String getPath()
  { return pathField.getText().trim();
  }

  protected void setPath(String path)
  { pathField.setText(path);
  }

  public void actionPerformed(ActionEvent event)
  { Object source= event.getSource();
    if(source == searchButton)
    { chooser.setSelectedFile(new File(pathField.getText()));
      if(chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
        pathField.setText(chooser.getSelectedFile().toString());
    }
    else if(source == localPathButton)
    { pathField.setEnabled(true);
      searchButton.setEnabled(true);
      pathField.requestFocus();
    }
    else
    { pathField.setEnabled(false);
      searchButton.setEnabled(false);
    }
    checkStatus();
  }
}
