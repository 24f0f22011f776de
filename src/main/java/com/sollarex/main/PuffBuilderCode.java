/*
 * Generates source and view files for one table. Getting the instance starts the data sources once
 * through a lazily created singleton. initData then reads the column metadata through
 * BuilderCodeUtils, fills a BuilderCodeTable, and renders Beetl templates whose text is loaded
 * from the jar or the classpath. Each enabled layer binds the table as "tables", creates its
 * output directory under the working directory and writes the rendered text as UTF-8, refusing to
 * overwrite an existing file. Any exception inside initData is printed and swallowed, so files
 * written before a failure stay on disk.
 */
package com.sollarex.main;

import com.puff.framework.utils.FileUtil;
import com.puff.framework.utils.PathUtil;
import com.puff.framework.utils.StringUtil;
import com.puff.jdbc.core.DB;
import com.puff.jdbc.core.DBType;
import com.puff.jdbc.core.DbManager;
import com.puff.jdbc.core.Record;

import java.io.File;
import java.util.List;

import org.beetl.core.Configuration;
import org.beetl.core.GroupTemplate;
import org.beetl.core.ResourceLoader;
import org.beetl.core.Template;
import org.beetl.core.resource.StringTemplateResourceLoader;

public class PuffBuilderCode {
	/**
	 * DB.start runs only when Inner is first loaded by getInstance. A failure is rethrown without
	 * the original cause, and because it happens during class initialization, later getInstance
	 * calls fail too.
	 */
	private PuffBuilderCode() {
		try {
			DB.start();
		} catch (Exception e) {
			throw new RuntimeException("数据源初始化失败!!");
		}
	}

	/**
	 * The JVM initializes this holder on first access, which gives lazy, thread-safe creation
	 * without explicit locking.
	 */
	private static class Inner {
		private static final PuffBuilderCode INSTANCE = new PuffBuilderCode();
	}

	public static final PuffBuilderCode getInstance() {
		return Inner.INSTANCE;
	}
	
	/**
	 * Sample run on the default data source, selected by the empty name, generating all four
	 * layers; if that source is MySQL, the schema name must be non-empty.
	 */
	public void testmysql(){
		String titleName = "人员";

		String callPath = "/temp/test";

		String viewBasePag = "/test";
		
		String tableName = "test";
		
		String dbbaseName = "demodb";
		
		String primkey = "id";
		
		// oracle数据库使用
		String sequence ="";

		//使用系统默认数据源，名字为default
		String puffDBName="";
		
		// 生成全部代码
		initData(puffDBName, titleName, callPath, viewBasePag, tableName, dbbaseName, primkey, sequence, true, true, true,true);
	}
	
/**
 * Sample run on the data source registered as "oracle"; with an empty view folder the views go
 * directly under viewBasePath, and the schema name is not used by the Oracle query.
 */
public void testoracle(){
	String titleName = "用户";

	String callPath = "/temp/user";

	String viewBasePag = "";
	
	String tableName = "U_BASIC";
	
	String dbbaseName = "demodb";
	
	String primkey = "CUST_ID";
	
	// oracle数据库使用
	String sequence ="";

	//使用名字为oracle的数据源
	String puffDBName="oracle";
	
	// 生成全部代码
	initData(puffDBName, titleName, callPath, viewBasePag, tableName, dbbaseName, primkey, sequence, true, true, true,true);
	}

	/**
	 * 
	 * 初始化表数据
	 * 
	 * @param puffDBName
	 * @param titleName
	 * @param callPath
	 * @param viewBasePag
	 * @param tableName
	 * @param dbbaseName
	 * @param primkey
	 * @param sequence
	 * @param model
	 * @param service
	 * @param controller
	 * @param jsp
	 */
	protected void initData(String puffDBName, String titleName, String callPath, String viewBasePag, String tableName, String dbbaseName, String primkey, String sequence, boolean model, boolean service, boolean controller, boolean jsp) {
		// Every step runs inside this try, so a failure anywhere ends the run with a printed stack
		// trace rather than an exception to the caller.
		try {
			DBType dbType = null;
			// 判断使用哪个数据源生成代码
			if (!StringUtil.empty(puffDBName) && !puffDBName.equalsIgnoreCase("default")) {
				// The same empty-or-"default" rule as in BuilderCodeUtils.getAll, so the database
				// type and the metadata query come from the same source.
				dbType = DbManager.getDataBase(puffDBName).getDbType();
			} else {
				dbType = DbManager.getDataBase().getDbType();
			}

			// 初始化数据
			BuilderCodeTable tableForm = new BuilderCodeTable();

			// 判断数据类型
			if (dbType == DBType.MYSQL) {
				// The MySQL query filters on table_schema, so a blank schema name is rejected
				// before any query runs.
				if (StringUtil.blank(dbbaseName))
					throw new RuntimeException("mysql 数据类型  dbbaseName 不能为空!!!!");
				tableForm.setDbtype("MYSQL");
			} else if (dbType == DBType.ORACLE) {
				// ORACLE表名大写
				tableName = tableName.toUpperCase();
				// The table name was upper-cased first because Oracle stores unquoted names in
				// upper case and the metadata query compares names exactly.
				tableForm.setSequence(sequence);
				tableForm.setDbtype("ORACLE");
			}

			List<Record> all = BuilderCodeUtils.getAll(puffDBName, dbType, tableName, dbbaseName);

			// An empty result means no columns were found for this table and schema, so generation
			// stops before any directory or file is created.
			if (all.isEmpty()) {
				throw new RuntimeException(tableName + "表不存在!!!!");
			}

			// 设置标题名称
			tableForm.setTitleName(titleName);
			// 设置访问地址
			tableForm.setCallPath(callPath);
			// 设置选中表名
			tableForm.setSelecedTable(tableName);
			// 设置主键名称
			tableForm.setPrimkey(primkey);
			// 设置JSP路径
			tableForm.setViewBasePag(viewBasePag);
			// 设置model名称
			String ObjectName = tableName.replace("_", "").replace(" ", "");
			// For example "U_BASIC" becomes "UBASIC" and then "Ubasic", and "test" becomes "Test";
			// this name starts every Java file name and, lower-cased, every view file name.
			tableForm.setObjectName(ObjectName.substring(0, 1).toUpperCase() + ObjectName.substring(1).toLowerCase());

			for (Record r : all) {
				BuilderCodeTableField tablefield = new BuilderCodeTableField();
				// 设置属性名
				tablefield.setObjectName(r.getString("column_name"));
				// 设置属性类型
				tablefield.setObjectType(BuilderCodeUtils.typeConversion(dbType, r.getString("data_type")));
				// 字段注释
				tablefield.setComment(r.getString("column_comment"));
				// 设置属性长度
				if (dbType == DBType.MYSQL) {
					// On MySQL the length is read as a long; on Oracle it is read as a BigDecimal
					// and converted with longValue.
					tablefield.setObjectLength(r.getLong("data_length"));
				} else if (dbType == DBType.ORACLE) {
					tablefield.setObjectLength(r.getBigDecimal("data_length").longValue());
				}
				// 设置是否是主键
				tablefield.setIspramKey(r.getString("column_name").equalsIgnoreCase(primkey));
				// 设置视图类型
				tablefield.setViewType(BuilderCodeUtils.viewType(tablefield.getObjectType(), tablefield.getObjectLength()));
				// The primary-key flag set above compares names case-insensitively, so "CUST_ID"
				// matches "cust_id".
				tableForm.listadd(tablefield);
			}

			// 模板生成
			ResourceLoader resourceLoader = new StringTemplateResourceLoader();
			// The string resource loader treats the argument to getTemplate as template text,
			// which is why each create method passes file contents from getBeetlContent rather
			// than a path; one GroupTemplate serves every layer.
			Configuration cfg = Configuration.defaultConfiguration();
			GroupTemplate gt = new GroupTemplate(resourceLoader, cfg);

			// model层生成
			if (model) {
				// Layers run in this order, so an exception in one, such as a file that already
				// exists, skips every later layer.
				createModel(gt, tableForm);
			}
			// service层生成
			if (service) {
				createService(gt, tableForm);
			}
			// controller层生成
			if (controller) {
				createController(gt, tableForm);
			}
			// jsp层生成
			if (jsp) {
				createJsp(gt, tableForm, viewBasePag);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 生成实体类
	private void createModel(GroupTemplate gt, BuilderCodeTable tableForm) {
		System.out.println("=================Model=====start=====================");
		// The bundle key names the template file, and getBeetlContent reads its text.
		Template modelTemplate = gt.getTemplate(getBeetlContent(BuilderCodeUtils.getResourceValue("modeltemplatePath")));
		modelTemplate.binding("tables", tableForm);
		// Joins srcdir with the package converted to a path; "com.x.model." becomes "com/x/model".
		String modelDir = BuilderCodeUtils.getResourceValue("srcdir") + "/" + packageToPath(tableForm.getModelDir());
		create_dir(modelDir);
		// The suffix is read from the bundle again here, with the same key BuilderCodeTable uses
		// for modelast.
		createJavaTemplate(tableForm, modelDir, BuilderCodeUtils.getResourceValue("modelast"), modelTemplate.render());
		System.out.println("=================Model=====end=======================");
	}

	// 生成服务层
	private void createService(GroupTemplate gt, BuilderCodeTable tableForm) {
		System.out.println("=================service=====start=====================");
		// The interface and the implementation are written one after the other, so if the service
		// file already exists, the implementation is never generated.
		Template serviceTemplate = gt.getTemplate(getBeetlContent(BuilderCodeUtils.getResourceValue("servicetemplatePath")));
		serviceTemplate.binding("tables", tableForm);
		String serviceDir = BuilderCodeUtils.getResourceValue("srcdir") + "/" + packageToPath(tableForm.getServiceDir());
		create_dir(serviceDir);
		createJavaTemplate(tableForm, serviceDir, BuilderCodeUtils.getResourceValue("servicelast"), serviceTemplate.render());
		System.out.println("=================service=====end=======================");
		System.out.println("=================serviceImpl=====start=====================");
		Template serviceImplTemplate = gt.getTemplate(getBeetlContent(BuilderCodeUtils.getResourceValue("serviceImpltemplatePath")));
		serviceImplTemplate.binding("tables", tableForm);
		String serviceImplDir = BuilderCodeUtils.getResourceValue("srcdir") + "/" + packageToPath(tableForm.getServiceImplDir());
		create_dir(serviceImplDir);
		createJavaTemplate(tableForm, serviceImplDir, BuilderCodeUtils.getResourceValue("serviceImplast"), serviceImplTemplate.render());
		System.out.println("=================serviceImpl=====end=======================");
	}

	// 生成control
	private void createController(GroupTemplate gt, BuilderCodeTable tableForm) {
		System.out.println("=================controller=====start=====================");
		Template controllerTemplate = gt.getTemplate(getBeetlContent(BuilderCodeUtils.getResourceValue("controllertemplatePath")));
		controllerTemplate.binding("tables", tableForm);
		// Resolved under srcdir in the same way as the model directory, with the configured
		// controller package.
		String controllerDir = BuilderCodeUtils.getResourceValue("srcdir") + "/" + packageToPath(tableForm.getControllerDir());
		create_dir(controllerDir);
		createJavaTemplate(tableForm, controllerDir, BuilderCodeUtils.getResourceValue("controllerlast"), controllerTemplate.render());
		System.out.println("=================controller=====end=======================");
	}

	// 生成视图
	private void createJsp(GroupTemplate gt, BuilderCodeTable tableForm, String viewRootfolder) {

		// Base path and folder are joined, then dots become slashes; a base "views" with folder
		// "/test" gives "views/test".
		String viewDir = packageToPath(tableForm.getViewBasePath() + viewRootfolder);
		System.out.println("=================list=====start===========================");
		Template listTemplate = gt.getTemplate(getBeetlContent(BuilderCodeUtils.getResourceValue("listtemplatePath")));
		listTemplate.binding("tables", tableForm);
		// The same directory is passed again before each view; create_dir only calls mkdirs when
		// it is missing.
		create_dir(viewDir);
		// The file name is the lower-cased object name plus "_list" plus the configured extension,
		// for example "test_list" followed by fileNamefix.
		createViewTemplate(tableForm, viewDir, "_list", listTemplate.render(), tableForm.getFileNamefix());
		System.out.println("=================list=====end=============================");
		System.out.println("=================add=====start============================");
		Template addTemplate = gt.getTemplate(getBeetlContent(BuilderCodeUtils.getResourceValue("addtemplatePath")));
		addTemplate.binding("tables", tableForm);
		create_dir(viewDir);
		createViewTemplate(tableForm, viewDir, "_add", addTemplate.render(), tableForm.getFileNamefix());
		System.out.println("=================add=====end==============================");
		System.out.println("=================edit=====start===========================");
		Template editTemplate = gt.getTemplate(getBeetlContent(BuilderCodeUtils.getResourceValue("edittemplatePath")));
		editTemplate.binding("tables", tableForm);
		create_dir(viewDir);
		createViewTemplate(tableForm, viewDir, "_edit", editTemplate.render(), tableForm.getFileNamefix());
		System.out.println("=================edit=====end=============================");
	}

	/**
	 * 
	 * 生成指定目录
	 * 
	 * @param filedir
	 */
	private void create_dir(String filedir) {
		if (StringUtil.empty(filedir)) {
			throw new RuntimeException("文件夹名称不能为空！");
		}
		// Resolved against the working directory from getProjectPath, the same root the file
		// writers use.
		File f = new File(getProjectPath(), filedir);
		if (!f.exists()) {
			f.mkdirs();
		}
		System.out.println(filedir + "<-->文件夹创建成功！");
	}

	/**
	 * 
	 * 创建文件
	 * 
	 * @param tableForm
	 * @param filedir
	 * @param fileType
	 * @param templateContent
	 */
	private void createJavaTemplate(BuilderCodeTable tableForm, String filedir, String fileType, String templateContent) {
		// An existing file throws, which ends the run without overwriting anything.
		File f = new File(getProjectPath() + "/" + filedir + "/", tableForm.getObjectName() + fileType + ".java");
		if (f.exists()) {
			throw new RuntimeException("模板已经存在！");
		}
		FileUtil.saveFile(f, templateContent, "UTF-8");
		System.out.println(tableForm.getObjectName() + fileType + ".java<-->模板创建成功！");
	}

	private void createViewTemplate(BuilderCodeTable tableForm, String filedir, String fileType, String templateContent, String fileNamefix) {
		// The file on disk uses the lower-cased object name, while the message printed below keeps
		// its original case.
		File f = new File(getProjectPath() + "/" + filedir + "/", tableForm.getObjectName().toLowerCase() + fileType + fileNamefix);
		if (f.exists()) {
			throw new RuntimeException("模板已经存在！");
		}
		FileUtil.saveFile(f, templateContent, "UTF-8");
		System.out.println(tableForm.getObjectName() + fileType + fileNamefix + "<-->模板创建成功！");
	}

	/**
	 * 获取项目根目录
	 * 
	 * @return
	 */
	private static String getProjectPath() {
		// Backslashes become forward slashes and a trailing slash is added so callers can
		// concatenate; any doubled slash this creates is collapsed by File.
		String projectPath = System.getProperty("user.dir");
		projectPath = projectPath.replace("\\", "/");
		projectPath = projectPath + "/";
		return projectPath;
	}

	/**
	 * 
	 * 格式路径
	 * 
	 * @param packageName
	 * @return
	 */
	private static String packageToPath(String packageName) {
		// An empty package falls back to "pufftemp"; otherwise dots become slashes and one
		// trailing slash is dropped.
		if (StringUtil.empty(packageName)) {
			return "pufftemp";
		}
		packageName = packageName.replace(".", "/");
		if (packageName.substring(packageName.length() - 1).equals("/"))
			return packageName.substring(0, packageName.length() - 1);
		return packageName;
	}

	/**
	 * 
	 * 获取配置文件
	 * 
	 * @param filedir
	 * @return
	 */
	 private static String getBeetlContent(String filedir){
	 // A missing "default" key falls back to "YES", so templates load from the jar unless the
	 // bundle sets another value; in both branches each "//" is collapsed to "/" first.
	 if(BuilderCodeUtils.getResourceValue("default","YES").equalsIgnoreCase("yes")){
	 return FileUtil.toString("UTF-8",PathUtil.fromJar(filedir.replace("//", "/")));
	 }else{
	 return FileUtil.toString("UTF-8",PathUtil.fromClassPath(filedir.replace("//", "/")));
	 }
	
	}

}
