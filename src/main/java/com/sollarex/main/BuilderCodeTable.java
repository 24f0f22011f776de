/*
 * Holds everything the generator needs to render templates for one database table: names and paths
 * set from the caller's inputs, package directories and class-name suffixes read from the
 * "buildercode" resource bundle when the object is constructed, and a list of column descriptors.
 * PuffBuilderCode.initData fills it through the setters and listadd, binds it to each template
 * under the name "tables", and reads its getters to build output directories and file names. Each
 * bundle-backed field uses the one-argument getResourceValue, so a missing key leaves an empty
 * string instead of throwing.
 */
package com.sollarex.main;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BuilderCodeTable implements Serializable{

	private static final long serialVersionUID = 1L;

	//标题名称
	private String titleName;

	//访问地址	
	private String callPath;

	//选中表名称	
	private String selecedTable;
	
	//model名称
	private String objectName;
	
	// 主键名称
	private String primkey;
	
	//orcle使用   orale序列
	private String sequence;
	
	/**
	 * Set to "MYSQL" or "ORACLE" by initData; it stays null for any other database type.
	 */
	private String dbtype;
	//前端页面生成路径
	private String viewBasePath=BuilderCodeUtils.getResourceValue("viewBasePath");
	
	//jsp页面前端路径
	private String viewBasePag;
	
	//视图文件名后缀
	private String fileNamefix=BuilderCodeUtils.getResourceValue("fileNamefix");
	
	//模型包路径
	private String modelDir=BuilderCodeUtils.getResourceValue("modelDir");
	//服务包路径
	private String serviceDir=BuilderCodeUtils.getResourceValue("serviceDir");
	//服务实现包路径
	private String serviceImplDir=BuilderCodeUtils.getResourceValue("serviceImplDir");
	//控制器包路径
	private String controllerDir=BuilderCodeUtils.getResourceValue("controllerDir");
	// 实体类后缀
	private String modelast=BuilderCodeUtils.getResourceValue("modelast");
	// 服务后缀
	private String servicelast=BuilderCodeUtils.getResourceValue("servicelast");
	
	// 服务实现后缀
	private String serviceImplast=BuilderCodeUtils.getResourceValue("serviceImplast");
	
	// 控制器后缀
	private String controllerlast=BuilderCodeUtils.getResourceValue("controllerlast");
	
	
	/**
	 * Initialized here so listadd never meets a null list; filled with one entry per column
	 * returned by the metadata query, in query order.
	 */
	private List<BuilderCodeTableField> tableFields=new ArrayList<BuilderCodeTableField>();

	/**
	 * For Oracle this is the upper-cased table name, because initData upper-cases it before
	 * storing it.
	 */
	public String getSelecedTable() {
		return selecedTable;
	}

	public void setSelecedTable(String selecedTable) {
		this.selecedTable = selecedTable;
	}

	/**
	 * Returns the live list, so changes made through it show up in every template that reads this
	 * object.
	 */
	public List<BuilderCodeTableField> getTableFields() {
		return tableFields;
	}

	/**
	 * Appends without any duplicate check; the order of calls is the order the columns reach the
	 * templates.
	 */
	public void listadd(BuilderCodeTableField tablefield) {
		this.tableFields.add(tablefield);
	}

	public String getObjectName() {
		return objectName;
	}

	/**
	 * initData passes the table name with underscores and spaces removed, first letter upper case
	 * and the rest lower case.
	 */
	public void setObjectName(String objectName) {
		this.objectName = objectName;
	}

	public String getPrimkey() {
		return primkey;
	}

	public void setPrimkey(String primkey) {
		this.primkey = primkey;
	}

	/**
	 * Only assigned when the database is Oracle, so it is null for MySQL.
	 */
	public String getSequence() {
		return sequence;
	}

	public void setSequence(String sequence) {
		this.sequence = sequence;
	}

	public String getDbtype() {
		return dbtype;
	}

	public void setDbtype(String dbtype) {
		this.dbtype = dbtype;
	}

	public String getViewBasePath() {
		return viewBasePath;
	}

	public String getModelDir() {
		return modelDir;
	}

	public String getServiceDir() {
		return serviceDir;
	}

	public String getServiceImplDir() {
		return serviceImplDir;
	}

	public String getControllerDir() {
		return controllerDir;
	}

	public String getModelast() {
		return modelast;
	}

	public String getServicelast() {
		return servicelast;
	}

	public String getServiceImplast() {
		return serviceImplast;
	}

	public String getControllerlast() {
		return controllerlast;
	}

	public String getTitleName() {
		return titleName;
	}

	public void setTitleName(String titleName) {
		this.titleName = titleName;
	}

	public String getFileNamefix() {
		return fileNamefix;
	}

	public String getCallPath() {
		return callPath;
	}

	public void setCallPath(String callPath) {
		this.callPath = callPath;
	}

	public String getViewBasePag() {
		return viewBasePag;
	}

	public void setViewBasePag(String viewBasePag) {
		this.viewBasePag = viewBasePag;
	}
	
}
