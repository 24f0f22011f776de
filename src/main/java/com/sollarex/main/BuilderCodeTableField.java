/*
 * A plain serializable bean whose private state is reached only through paired getters and setters
 * that do no checks, so a null name, type, comment or view type is kept as given, and until it is
 * set the length reads 0 and the key flag reads false.
 */
package com.sollarex.main;

import java.io.Serializable;

/**
 * One column of the table, filled by initData and read by the templates.
 */
public class BuilderCodeTableField implements Serializable{

	private static final long serialVersionUID = 1L;

	//属性名(列名)
	private String objectName;

	//属性类型
	private String objectType;

	//字段注释
	private String comment;

	//字段长度
	private long objectLength;

	//是否是主键
	private boolean ispramKey;

	//视图类型 text/textarea
	private String viewType;

	public String getObjectName() {
		return objectName;
	}

	public void setObjectName(String objectName) {
		this.objectName = objectName;
	}

	public String getObjectType() {
		return objectType;
	}

	public void setObjectType(String objectType) {
		this.objectType = objectType;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public long getObjectLength() {
		return objectLength;
	}

	public void setObjectLength(long objectLength) {
		this.objectLength = objectLength;
	}

	/**
	 * Named by the JavaBeans rule for boolean getters, so bean property tools see this flag as
	 * ispramKey.
	 */
	public boolean isIspramKey() {
		return ispramKey;
	}

	public void setIspramKey(boolean ispramKey) {
		this.ispramKey = ispramKey;
	}

	public String getViewType() {
		return viewType;
	}

	public void setViewType(String viewType) {
		this.viewType = viewType;
	}
}
