/*
 * Builds a fixed-size Swing window for a code generator, with a MySQL tab and an Oracle tab of
 * labelled text fields and a column of checkboxes choosing which artifacts to produce. Each tab's
 * panel is built by its own add method, which places every field by absolute coordinates and fills
 * some fields from BuilderCodeUtils resource values. All four buttons report to actionPerformed on
 * this frame. On a confirm button it trims that tab's fields and passes them, with the four
 * checkbox states, to PuffBuilderCode.getInstance().initData, then shows a notice. Either exit
 * button ends the JVM.
 */
package com.sollarex.main;

import com.puff.framework.utils.StringUtil;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

public class PuffMainBuilder extends JFrame implements ActionListener {

	private static final long serialVersionUID = 1L;
	/**
	 * Shared by addMysql and addOracle, which each append one tab, and placed in the frame's
	 * centre by init once both tabs exist.
	 */
	JTabbedPane tabbedPane = new JTabbedPane();
	//mysql
	JTextField mysqltitleName_txt = new JTextField();      //功能描述
	JTextField mysqlcallPath_txt = new JTextField();      //访问路径
	JTextField mysqlviewRootfolder_txt = new JTextField(); //jsp跟路径名
	JTextField mysqltableName_txt = new JTextField();      //表名
	JTextField mysqldbbaseName_txt = new JTextField();    //数据库名称
	JTextField mysqlprimkey_txt = new JTextField();        //主键
	JTextField mysqlpuffDBName_txt = new JTextField();//puffCode数据源
	JButton mysqlok_btn = new JButton("确 定");
	JButton mysqlexit_btn = new JButton("退出");
	
	//oracle
	JTextField oracletitleName_txt = new JTextField();      //功能描述
	JTextField oraclecallPath_txt = new JTextField();      //访问路径
	JTextField oracleviewRootfolder_txt = new JTextField(); //jsp跟路径名
	JTextField oracletableName_txt = new JTextField();      //表名
	JTextField oraclesequence_txt = new JTextField();    //序列名
	JTextField oracleprimkey_txt = new JTextField();        //主键
	JTextField oraclepuffDBName_txt = new JTextField();//puffCode数据源
	JButton oracleok_btn = new JButton("确 定");
	JButton oracleexit_btn = new JButton("退出");
	//生成哪些选择
	JCheckBox  Model,Service,Controller,JSP;
	
	public PuffMainBuilder(){
		setResizable(false);// 窗口大小不可变
		setLocation(500,260);
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);//顶部x设置为退出程序 
		setTitle("PUFF-BuilderCode");
		setSize(550,620);
		// Runs before setVisible so that all components are in place before the window is first
		// shown.
		init();
		setVisible(true);
	}

	public static void main(String[] args) {
		new PuffMainBuilder();
	}
	
	
	private void init(){
		this.addMysql(tabbedPane);
		this.addOracle(tabbedPane);
		
		Model = new JCheckBox("Model");
		Model.setMnemonic(KeyEvent.VK_C); 
		Model.setSelected(true);
		Service = new JCheckBox("Service");
		Service.setMnemonic(KeyEvent.VK_G); 
		Service.setSelected(true);
		Controller = new JCheckBox("Controller");
		Controller.setMnemonic(KeyEvent.VK_H); 
		Controller.setSelected(true);
		JSP = new JCheckBox("JSP");
		JSP.setMnemonic(KeyEvent.VK_T); 
		JSP.setSelected(true);
		
		// Zero rows with one column stacks the four checkboxes vertically, one per row, whatever
		// their number.
		JPanel checkPanel = new JPanel(new GridLayout(0, 1)); 
	    checkPanel.add(Model); 
	    checkPanel.add(Service); 
	    checkPanel.add(Controller); 
	    checkPanel.add(JSP); 
	    add(checkPanel, BorderLayout.WEST);
	    // The tabbed pane is added last to CENTER, so it replaces whatever the add methods left
	    // there and becomes the frame's centre component.
	    add(tabbedPane, BorderLayout.CENTER);
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		// Captured before the source is checked because both confirm branches pass the same four
		// flags to initData.
		boolean selmodel=Model.isSelected();
		boolean selservice=Service.isSelected();
		boolean selcontroller=Controller.isSelected();
		boolean seljsp=JSP.isSelected();
		if(e.getSource() == mysqlok_btn){
			String titleName = mysqltitleName_txt.getText().trim();//功能描述
			String callPath = mysqlcallPath_txt.getText().trim();  //访问路径
			String viewBasePag = mysqlviewRootfolder_txt.getText().trim();
			String tableName = mysqltableName_txt.getText().trim();
			// A non-empty resource value takes precedence over the field, so the field's text is
			// used only when StringUtil.empty reports the resource value empty. The field is also
			// pre-filled with that value in addMysql.
			String dbbaseName = BuilderCodeUtils.getResourceValue("mysqldbbaseName", "");
			if(StringUtil.empty(dbbaseName)){
				dbbaseName = mysqldbbaseName_txt.getText().trim();
			}
			String primkey = mysqlprimkey_txt.getText().trim();
			String puffDBName = mysqlpuffDBName_txt.getText().trim();
			// MySQL passes null in the sequence position and its database name instead.
			PuffBuilderCode.getInstance().initData(puffDBName, titleName, callPath, viewBasePag, tableName, dbbaseName, primkey, null,selmodel,selservice,selcontroller,seljsp);
			JOptionPane.showMessageDialog(null, "代码已生成,请查看", "提醒", JOptionPane.INFORMATION_MESSAGE);
		}else if(e.getSource() == oracleok_btn){
			String titleName = oracletitleName_txt.getText().trim();//功能描述
			String callPath = oraclecallPath_txt.getText().trim();  //访问路径
			String viewBasePag = oracleviewRootfolder_txt.getText().trim();
			String tableName = oracletableName_txt.getText().trim();
			String sequence = oraclesequence_txt.getText().trim();
			String primkey = oracleprimkey_txt.getText().trim();
			String puffDBName = oraclepuffDBName_txt.getText().trim();
			// Oracle passes null in the database-name position and supplies the sequence name
			// instead, mirroring the MySQL call.
			PuffBuilderCode.getInstance().initData(puffDBName, titleName, callPath, viewBasePag, tableName, null, primkey,sequence,selmodel,selservice,selcontroller,seljsp);
			JOptionPane.showMessageDialog(null, "代码已生成,请查看", "提醒", JOptionPane.INFORMATION_MESSAGE);
		}
		
		// Kept as a separate check after the confirm branches. An event has one source, so at most
		// one branch of the whole method acts.
		if(e.getSource() == mysqlexit_btn ||e.getSource() == oracleexit_btn ){
			System.exit(0);
		}
	}
	
	
	private void addMysql(JTabbedPane tabbedPane){
		JPanel panel = new JPanel();
		JLabel titleName = new JLabel("功能描述：");//功能描述
		JLabel callPath = new JLabel("Controller访问路径：");     //访问路径
		JLabel viewRootfolder = new JLabel("JSP文件夹名：");//jsp跟路径名
		JLabel tableName = new JLabel("表名：");            //表名
		JLabel dbbaseName = new JLabel("数据库名称：");
		JLabel primkey = new JLabel("主键：");
		JLabel puffDBName= new JLabel("PUFF数据源：");
		// With no layout manager, every label, field and button below needs explicit bounds or it
		// will not show. Labels sit at x=20 and fields at x=200, in rows 50 pixels apart from y=40
		// to y=340, and buttons at y=440, all inside the fixed 550x620 frame.
		panel.setLayout(null);
		panel.setBorder(BorderFactory.createTitledBorder("请输入下面相关信息："));
		titleName.setBounds(20, 40, 140, 30);
		callPath.setBounds(20, 90, 140, 30);
		viewRootfolder.setBounds(20, 140, 140, 30);
		tableName.setBounds(20, 190, 140, 30);
		dbbaseName.setBounds(20, 240, 140, 30);
		primkey.setBounds(20, 290, 140, 30);		
		puffDBName.setBounds(20, 340, 140, 30);
		panel.add(titleName);
		panel.add(callPath);
		panel.add(viewRootfolder);
		panel.add(tableName);
		panel.add(dbbaseName);
		panel.add(primkey);
		panel.add(puffDBName);
		
		mysqltitleName_txt.setBounds(200, 40, 200, 30);
		mysqlcallPath_txt.setBounds(200, 90, 200, 30);
		mysqlviewRootfolder_txt.setBounds(200, 140, 200, 30);
		mysqltableName_txt.setBounds(200, 190, 200, 30);
		mysqldbbaseName_txt.setBounds(200, 240, 200, 30);
		
		panel.add(mysqltitleName_txt);
		panel.add(mysqlcallPath_txt);
		panel.add(mysqlviewRootfolder_txt);
		panel.add(mysqltableName_txt);
		panel.add(mysqldbbaseName_txt);
		// Pre-fills the database name from the resource key that actionPerformed also reads, so a
		// configured value appears in the field.
		String content = BuilderCodeUtils.getResourceValue("mysqldbbaseName", "");
		if(StringUtil.notBlank(content)){
			mysqldbbaseName_txt.setText(content);
		}
		mysqlprimkey_txt.setBounds(200, 290, 200, 30);
		panel.add(mysqlprimkey_txt);
		// Pre-fills the data-source field when the PUFFDB resource value passes
		// StringUtil.notBlank. Otherwise the field starts empty.
		String puffdb=BuilderCodeUtils.getResourceValue("PUFFDB", "");
		if(StringUtil.notBlank(puffdb)){
			mysqlpuffDBName_txt.setText(puffdb);
		}
		mysqlpuffDBName_txt.setBounds(200, 340, 200, 30);
		panel.add(mysqlpuffDBName_txt);
		
		mysqlok_btn.setBounds(50, 440, 100, 30);
		mysqlexit_btn.setBounds(250, 440, 100, 30);
		panel.add(mysqlok_btn);
		panel.add(mysqlexit_btn);
		
		mysqlok_btn.addActionListener(this);
		mysqlexit_btn.addActionListener(this);
		
		// A Swing component has only one parent, so the addTab call below moves this panel out of
		// the frame and into the tab.
		add(panel, BorderLayout.CENTER);
		// The spaces around the title widen the tab header. The panel becomes the newest tab,
		// which is why the next line indexes it as getTabCount() - 1.
		tabbedPane.addTab("                        Mysql                        ", panel);
		tabbedPane.setTabComponentAt(tabbedPane.getTabCount() - 1, null);
	}
	
	private void addOracle(JTabbedPane tabbedPane){
		JPanel panel = new JPanel();
		JLabel titleName = new JLabel("功能描述：");//功能描述
		JLabel callPath = new JLabel("Controller访问路径：");     //访问路径
		JLabel viewRootfolder = new JLabel("JSP文件夹名：");//jsp跟路径名
		JLabel tableName = new JLabel("表名：");            //表名
		JLabel primkey = new JLabel("主键：");
		JLabel sequence = new JLabel("序列名：");
		JLabel puffDBName= new JLabel("PUFF数据源：");
		panel.setLayout(null);
		panel.setBorder(BorderFactory.createTitledBorder("请输入下面相关信息："));
		
		titleName.setBounds(20, 40, 140, 30);
		callPath.setBounds(20, 90, 140, 30);
		viewRootfolder.setBounds(20, 140, 140, 30);
		tableName.setBounds(20, 190, 140, 30);
		sequence.setBounds(20, 240, 140, 30);
		primkey.setBounds(20, 290, 140, 30);		
		puffDBName.setBounds(20, 340, 140, 30);
		panel.add(titleName);
		panel.add(callPath);
		panel.add(viewRootfolder);
		panel.add(tableName);
		panel.add(sequence);
		panel.add(primkey);
		panel.add(puffDBName);
		
		oracletitleName_txt.setBounds(200, 40, 200, 30);
		oraclecallPath_txt.setBounds(200, 90, 200, 30);
		oracleviewRootfolder_txt.setBounds(200, 140, 200, 30);
		oracletableName_txt.setBounds(200, 190, 200, 30);
		oraclesequence_txt.setBounds(200, 240, 200, 30);
		oracleprimkey_txt.setBounds(200, 290, 200, 30);
		
		panel.add(oracletitleName_txt);
		panel.add(oraclecallPath_txt);
		panel.add(oracleviewRootfolder_txt);
		panel.add(oracletableName_txt);
		panel.add(oraclesequence_txt);
		panel.add(oracleprimkey_txt);
		// Same PUFFDB pre-fill as the MySQL tab, applied to this tab's own data-source field.
		String puffdb=BuilderCodeUtils.getResourceValue("PUFFDB", "");
		if(StringUtil.notBlank(puffdb)){
			oraclepuffDBName_txt.setText(puffdb);
		}
		oraclepuffDBName_txt.setBounds(200, 340, 200, 30);
		panel.add(oraclepuffDBName_txt);
		
		oracleok_btn.setBounds(50, 440, 100, 30);
		oracleexit_btn.setBounds(250, 440, 100, 30);
		panel.add(oracleok_btn);
		panel.add(oracleexit_btn);
		
		oracleok_btn.addActionListener(this);
		oracleexit_btn.addActionListener(this);
		
		// As in addMysql, addTab on the next line reparents this panel into the tabbed pane.
		add(panel, BorderLayout.CENTER);
		tabbedPane.addTab("                        Oracle                        ", panel);
		tabbedPane.setTabComponentAt(tabbedPane.getTabCount() - 1, null);//屏蔽自定义选项卡
	}

}
