/*
 * Collects the remote connection: protocol (FTP or SSH), host, user, and either a password or, for
 * SSH only, a private key file. Switching the protocol shows or collapses key row 11 and gap row
 * 12. It also swaps the password row's plain label (FTP) for a radio button (SSH), which forms the
 * authentication group with the key button. actionPerformed ends each event by enabling the
 * password field, key field and chooser to match the chosen authentication, then calls
 * checkStatus. Subclasses read inputs through the protected getters and restore them with
 * setFields.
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
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import org.quadevex.jbinstall.Data;
import org.quadevex.jbinstall.Jbutils;

abstract class Remote extends Page<Data> implements ActionListener
{
  private final static int HGAP= 5, VGAP= 5;
  private ButtonGroup protocolGroup, authGroup;
  private JRadioButton ftpButton, sshButton, passwordButton, keyButton;
  private JLabel passwordLabel;
  private JTextField hostField, userField, passwordField, keyField;
  private JButton searchButton;
  private TableLayout layout;
  private JFileChooser chooser;

  Remote(String headerKey)
  {
    // row 11 (private key) stays hidden until SSH is chosen
    double [][] size= {
      { HGAP, TableLayoutConstants.PREFERRED, HGAP, TableLayoutConstants.PREFERRED, HGAP, TableLayoutConstants.FILL, HGAP, TableLayoutConstants.PREFERRED, HGAP },
      { 2*VGAP, TableLayoutConstants.PREFERRED, 2*VGAP, TableLayoutConstants.PREFERRED, VGAP, TableLayoutConstants.PREFERRED, VGAP, TableLayoutConstants.PREFERRED, VGAP, TableLayoutConstants.PREFERRED, VGAP, 0, VGAP, TableLayoutConstants.PREFERRED, 4*VGAP }
    };
    // Rows 3, 5, 7, 9 and 11 hold protocol, host, user, password and key. Column 5 stretches, and
    // column 7 holds the chooser button.
    setLayout(layout= new TableLayout(size));
    chooser= new JFileChooser();
    protocolGroup= new ButtonGroup();
    ftpButton= createRadioButton("ftp", protocolGroup);
    sshButton= createRadioButton("ssh", protocolGroup);
    ftpButton.setSelected(true);
    hostField= new JTextField();
    hostField.getDocument().addDocumentListener(this);
    userField= new JTextField();
    userField.getDocument().addDocumentListener(this);
    passwordField= new JPasswordField();
    keyField= new JTextField();
    // Starts at the .ssh directory under the user's home, disabled because password authentication
    // is preselected.
    keyField.setText((new File(System.getProperty("user.home"), ".ssh")).getAbsolutePath());
    keyField.setEnabled(false);
    keyField.getDocument().addDocumentListener(this);
    // header and protocol selection
    add(new JLabel("<html><font color=\"blue\">" + Jbutils.getString(headerKey), JLabel.CENTER), "1, 1, 7, 1");
    add(new JLabel(Jbutils.getString("protocol")), "1, 3");
    add(ftpButton, "3, 3");
    add(sshButton, "5, 3");
    // host and user
    addInputLine("hostname", hostField, 5, 3, 7);
    addInputLine("username", userField, 7, 3, 7);
    // password
    authGroup= new ButtonGroup();
    // Not placed here: under the FTP default the label fills cell 1,9, and choosing SSH swaps the
    // two.
    passwordButton= (JRadioButton)Jbutils.nameButton(new JRadioButton(), "password");
    add(passwordField, "3, 9, 7, 9");
    passwordField.getDocument().addDocumentListener(this);
    authGroup.add(passwordButton);
    passwordButton.addActionListener(this);
    passwordButton.setSelected(true);
    passwordLabel= Jbutils.createLabel("password", passwordField);
    add(passwordLabel, "1, 9");
    // private key
    searchButton= (JButton)Jbutils.nameButton(new JButton(), "choose");
    searchButton.addActionListener(this);
    searchButton.setEnabled(false);
    keyButton= (JRadioButton)Jbutils.nameButton(new JRadioButton(), "privatekey");
    authGroup.add(keyButton);
    keyButton.addActionListener(this);
    add(keyButton, "1, 11");
    add(keyField, "3, 11, 5, 11");
    add(searchButton, "7, 11");
  }

  private JRadioButton addButtonInput(String label, JTextField field, int row, int startColumn, int endColumn)
  { JRadioButton button= (JRadioButton)Jbutils.nameButton(new JRadioButton(), label);
    add(button, "1," + row);
    add(field, startColumn + "," + row + "," + endColumn + "," + row);
    field.getDocument().addDocumentListener(this);
    authGroup.add(button);
    button.addActionListener(this);
    return button;
  }

  protected void addInputLine(String label, JTextField field, int row, int startColumn, int endColumn)
  { add(Jbutils.createLabel(label, field), "1," + row);
    add(field, startColumn + "," + row + "," + endColumn + "," + row);
    field.getDocument().addDocumentListener(this);
  }

  /**
   * Names the button, registers this page as its listener and adds it to the given group, so the
   * group keeps one selection.
   */
  private JRadioButton createRadioButton(String name, ButtonGroup group)
  { JRadioButton button= new JRadioButton();
    Jbutils.nameButton(button, name);
    button.addActionListener(this);
    group.add(button);
    return button;
  }

  public String getHelpName()
  { return "Remote";
  }

  protected String getHost()
  { return hostField.getText().trim();
  }

  protected String getKey()
  { return keyField.getText().trim();
  }

  protected String getPassword()
  { return passwordField.getText().trim();
  }

  protected Data.Protocol getProtocol()
  { return ftpButton.isSelected() ? Data.Protocol.FTP : Data.Protocol.SSH;
  }

  /**
   * Read from the buttons whatever the protocol; choosing FTP forces the password button on, so
   * this then yields PASSWD.
   */
  public Data.Auth getSshAuth()
  { return keyButton.isSelected() ? Data.Auth.KEY : Data.Auth.PASSWD;
  }

  protected String getUser()
  { return userField.getText().trim();
  }

  /**
   * Complete when a protocol is chosen, host and user are non-blank, and the chosen authentication
   * has its value: a non-blank password or a non-blank key path.
   */
  public boolean isPageComplete()
  { return protocolGroup.getSelection() != null &&
      getHost().length() > 0 && getUser().length() > 0 &&
      (passwordButton.isSelected() && getPassword().length() > 0 ||
       keyButton.isSelected() && getKey().length() > 0);
  }

  /**
   * Restores saved values. It repeats actionPerformed's protocol switch, sets the authentication
   * buttons and enabled fields for SSH, refreshes the layout, and only then fills the text fields.
   * A protocol that is neither FTP nor SSH changes no layout but still fills the fields.
   */
  protected void setFields(Data.Protocol protocol, String host, String user, Data.Auth auth, String password, String key)
  { if(protocol == Data.Protocol.FTP)
    { layout.setRow(11, 0.0);
      layout.setRow(12, 0.0);
      remove(passwordButton);
      add(passwordLabel, "1, 9");
      ftpButton.setSelected(true);
    }
    else if(protocol == Data.Protocol.SSH)
    { layout.setRow(11, TableLayoutConstants.PREFERRED);
      layout.setRow(12, VGAP);
      remove(passwordLabel);
      add(passwordButton, "1, 9");
      sshButton.setSelected(true);
      if(auth == Data.Auth.PASSWD)
      { passwordButton.setSelected(true);
        passwordField.setEnabled(true);
        keyField.setEnabled(false);
        searchButton.setEnabled(false);
      }
      else
      { keyButton.setSelected(true);
        passwordField.setEnabled(false);
        keyField.setEnabled(true);
        searchButton.setEnabled(true);
      }
    }
    // Makes the changed row heights and swapped component take effect.
    revalidate();
    getWizard().repaint();
    hostField.setText(host);
    userField.setText(user);
    passwordField.setText(password);
    keyField.setText(key);
  }

  public void actionPerformed(ActionEvent e)
  { Object source= e.getSource();
    if(source == sshButton)
    { layout.setRow(11, TableLayoutConstants.PREFERRED);
      layout.setRow(12, VGAP);
      remove(passwordLabel);
      add(passwordButton, "1, 9");
      revalidate();
    }
    else if(source == ftpButton)
    { layout.setRow(11, 0.0);
      layout.setRow(12, 0.0);
      remove(passwordButton);
      add(passwordLabel, "1, 9");
      // FTP logs in by password only.
      passwordButton.setSelected(true);
      revalidate();
    }
    else if(source == passwordButton)
      passwordField.requestFocus();
    else if(source == keyButton)
      keyField.requestFocus();
    else if(source == searchButton)
    { chooser.setCurrentDirectory(new File(keyField.getText()));
      if(chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
        keyField.setText(chooser.getSelectedFile().toString());
    }
    // Rebuilt from the selection after every event, whichever control fired.
    passwordField.setEnabled(passwordButton.isSelected());
    keyField.setEnabled(keyButton.isSelected());
    searchButton.setEnabled(keyButton.isSelected());
    checkStatus();
  }
 }
