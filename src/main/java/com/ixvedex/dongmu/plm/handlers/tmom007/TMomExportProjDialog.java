/*
 * Collects a start-date window and an output folder for the project check-list export, then runs
 * that export. The constructor calls init, which builds the form, packs and centres it, and shows
 * it, so creating the dialog is enough to display it. The folder button fills the path field from
 * a directory chooser. OK checks that the path is an existing directory, closes the dialog, and
 * switches bypass on through TMomMethodUtil. It then runs TMomExportProjOperation with the path
 * and both dates and switches bypass off. Cancel only closes the dialog.
 */
package com.ixvedex.dongmu.plm.handlers.tmom007;

import com.ixvedex.dongmu.plm.util.TMomMethodUtil;
import com.teamcenter.rac.aif.AbstractAIFDialog;
import com.teamcenter.rac.aif.AbstractAIFUIApplication;
import com.teamcenter.rac.kernel.TCSession;
import com.teamcenter.rac.util.DateButton;
import com.teamcenter.rac.util.MessageBox;
import com.teamcenter.rac.util.PropertyLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.text.SimpleDateFormat;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.filechooser.FileSystemView;

public class TMomExportProjDialog extends AbstractAIFDialog implements ActionListener {
    private AbstractAIFUIApplication app;
    private TCSession session;
    private JPanel rootPanel;
    private JPanel panel1;
    private JPanel panel2;
    private JButton okButton;
    private JButton celButton;
    private JButton fileButton;
    private JTextField pathText;
    private JFileChooser jfc;
    private DateButton startDate;
    private DateButton finishDate;

    public TMomExportProjDialog(AbstractAIFUIApplication app, TCSession session) {
        super(true);
        this.app = app;
        this.session = session;
        init();
    }

    public void init() {
        setTitle("导出项目检查表");
        setPreferredSize(new Dimension(520, 200));
        jfc = new JFileChooser();
        // The chooser opens at c:\ while the path field starts at FileSystemView's home directory,
        // so the two differ until a folder is picked.
        jfc.setCurrentDirectory(new File("c:\\"));

        okButton = new JButton("确定");
        celButton = new JButton("取消");
        fileButton = new JButton("...");
        fileButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                selectFileButtonEvent(e);
            }
        });

        okButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                okEvent(e);
            }
        });

        celButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                celEvent(e);
            }
        });

        pathText = new JTextField(30);
        // Both pickers use yyyy-M-dd, so the month has no leading zero but the day does: month 3,
        // day 5 shows as 3-05.
        startDate = new DateButton(new SimpleDateFormat("yyyy-M-dd"));
        finishDate = new DateButton(new SimpleDateFormat("yyyy-M-dd"));

        FileSystemView fsv = FileSystemView.getFileSystemView();
        pathText.setText(fsv.getHomeDirectory().getPath());

        panel1 = new JPanel(new PropertyLayout());
        // The leading numbers of each PropertyLayout constraint give row and column; this blank
        // label fills row 1, so the fields occupy rows 2 to 4.
        panel1.add("1.1.right.top.preferred.preferred", new JLabel("         "));

        // The "greater than" row holds startDate and the "less than" row holds finishDate; the
        // operation takes startDate first, then finishDate.
        panel1.add("2.1.right.top.preferred.preferred", new JLabel("项目开始时间大于:"));
        panel1.add("2.2.left.top.preferred.preferred", startDate);

        panel1.add("3.1.right.top.preferred.preferred", new JLabel("项目开始时间小于:"));
        panel1.add("3.2.left.top.preferred.preferred", finishDate);

        panel1.add("4.1.right.top.preferred.preferred", new JLabel("选择文件夹:"));
        panel1.add("4.2.left.top.preferred.preferred", pathText);
        panel1.add("4.3.left.top.preferred.preferred", fileButton);

        panel2 = new JPanel(new FlowLayout());
        panel2.add(okButton);
        panel2.add(new JLabel("     "));
        panel2.add(celButton);

        rootPanel = new JPanel(new BorderLayout());
        rootPanel.add(panel1, BorderLayout.CENTER);
        rootPanel.add(panel2, BorderLayout.SOUTH);

        add(rootPanel, BorderLayout.CENTER);
        pack();
        centerToScreen();
        // Shown last, after pack and centerToScreen, so the dialog appears already sized and
        // centred.
        showDialog();
    }

    /**
     * init registers only anonymous listeners on the buttons and never adds the dialog itself, so
     * this method receives nothing from them and does nothing.
     */
    public void actionPerformed(ActionEvent event) {
    }

    public void selectFileButtonEvent(ActionEvent e) {
        // Set on every click, so the chooser offers only folders.
        jfc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        // A null parent places the chooser on the screen rather than over this dialog.
        int state = jfc.showOpenDialog(null);
        // Cancelling keeps the previous path.
        if (state == JFileChooser.CANCEL_OPTION)
            return;
        // Any result other than cancel copies the chosen folder's absolute path into the field,
        // which okEvent reads later.
        File f = jfc.getSelectedFile();
        this.pathText.setText(f.getAbsolutePath());
    }

    public void okEvent(ActionEvent e) {
        try {
            // The path comes from the text field, so a typed path is checked the same way as a
            // chosen one.
            File tempFile = new File(pathText.getText());
            if ((!tempFile.exists()) || (!tempFile.isDirectory())) {
                // Bypass is switched off before the message, and the dialog stays open for another
                // try.
                TMomMethodUtil.setByPass(this.session, false);
                MessageBox.post("请选择导出目录", "Error", MessageBox.ERROR);
            } else {
                // Disposed before the export starts, so the form is gone while the operation runs
                // on the event thread that delivered the click.
                dispose();
                // Bypass covers only the operation call: it is switched off straight after on
                // success, or in the catch block on failure.
                TMomMethodUtil.setByPass(this.session, true);
                // Passes the raw field text, not tempFile's absolute path, so a relative path
                // reaches the operation as typed.
                TMomExportProjOperation operation = new TMomExportProjOperation(this.pathText.getText(), startDate.getDate(), finishDate.getDate(), this.session);
                operation.executeOperation();
                TMomMethodUtil.setByPass(this.session, false);
            }
        } catch (Exception e1) {
            e1.printStackTrace();
            // do not leave bypass switched on after a failed export
            try {
                TMomMethodUtil.setByPass(this.session, false);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            // Shown after the bypass reset is attempted; if the failure came after dispose, this
            // message is all the user sees.
            MessageBox.post("导出项目检查报表失败", "Error", MessageBox.ERROR);
        }
    }

    public void celEvent(ActionEvent e) {
        // Closes without changing bypass or starting an export.
        dispose();
    }
}
