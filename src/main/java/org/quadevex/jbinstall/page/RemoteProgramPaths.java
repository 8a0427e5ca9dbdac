/*
 * Remote path page for the program install that adds a JNLP file name field on row 7 to
 * RemotePaths. Outside expert mode, start collapses rows 6 to 9 to zero height, so only expert
 * users see the JNLP field and must fill it. Exit runs the base URL check before storing the
 * directory, URL and JNLP name in Data. The same expert flag picks the expert or the simple config
 * page as the next page.
 */
package org.quadevex.jbinstall.page;

import info.clearthought.layout.TableLayout;

import javax.swing.JTextField;

import org.quadevex.jbinstall.Data;

public class RemoteProgramPaths extends RemotePaths {

	private JTextField jnlpField = new JTextField();
	private boolean expert;

	public RemoteProgramPaths() {
		super();
		jnlpField.setText("jboom.jnlp");
		addInputLine("jnlp", jnlpField, 7);
		jnlpField.getDocument().addDocumentListener(this);
	}

	public boolean exit() {
		if (!super.exit()) {
			return false;
		}
		Data data = getWizard().getData();
		data.installDir = getDir();
		data.dirURL = getDirURL();
		data.jnlp = getJnlp();
		return true;
	}

	public boolean isPageComplete() {
		return super.isPageComplete()
				&& (!getWizard().getData().expert || getJnlp().length() > 0);
	}

	public String getHelpName() {
		return getWizard().getData().expert ? "RemoteProgramPathsExpert"
				: "RemoteProgramPaths";
	}

	private String getJnlp() {
		return jnlpField.getText().trim();
	}

	public String getNext() {
		if (getWizard().getData().expert) {
			return "org.quadevex.jbinstall.page.RemoteConfig";
		} else {
			return "org.quadevex.jbinstall.page.RemoteConfigSimple";
		}
	}

	public void start() {
		// The base start prefills the URL from the host on the first visit, before the rows are
		// resized.
		super.start();
		TableLayout layout = getTableLayout();
		// the jnlp row is only shown in expert mode
		if (getWizard().getData().expert) {
			layout.setRow(6, VGAP);
			layout.setRow(7, TableLayout.PREFERRED);
			layout.setRow(8, VGAP);
			layout.setRow(9, TableLayout.PREFERRED);
		} else {
			layout.setRow(6, 0);
			layout.setRow(7, 0);
			layout.setRow(8, 0);
			layout.setRow(9, 0);
		}
	}
}
