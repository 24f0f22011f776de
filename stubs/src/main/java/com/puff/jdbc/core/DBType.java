package com.puff.jdbc.core;

/**
 * Stand-in for the com.puff data layer (no registry serves it): the database types a data source
 * can have.
 */
public enum DBType {
	MYSQL, ORACLE
}
