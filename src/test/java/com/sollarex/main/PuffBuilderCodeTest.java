/*
 * Drives PuffBuilderCode.initData end to end. setUp points user.dir at a fresh JUnit temporary
 * folder, gets the generator and recreates builder_demo on the default source. Each test then
 * calls initData and reads the generated files back from that folder, checking chosen fragments of
 * the model, service, controller and JSP output. The two full runs end by compiling every
 * generated Java file. tearDown restores user.dir so nothing later writes into the deleted folder.
 */
package com.sollarex.main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.puff.jdbc.core.DbManager;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.Statement;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.servlet.http.HttpServlet;
import javax.tools.ToolProvider;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs initData as the window's 确 定 does, writing into a temporary folder set as user.dir.
 */
class PuffBuilderCodeTest {

	private static final String SRC = "src/main/java/com/demo/";

	@TempDir
	Path out;

	private String userDir;

	@BeforeEach
	void setUp() throws Exception {
		userDir = System.getProperty("user.dir");
		// initData resolves its output paths against user.dir, which is why every read below goes
		// through out.
		System.setProperty("user.dir", out.toString());
		PuffBuilderCode.getInstance();
		execute("default", "DROP TABLE IF EXISTS builder_demo",
				"CREATE TABLE builder_demo (id INT PRIMARY KEY AUTO_INCREMENT COMMENT '编号', name VARCHAR(32) COMMENT '姓名', remark VARCHAR(500), created DATETIME COMMENT '创建时间', amount DECIMAL(10,2))");
	}

	@AfterEach
	void tearDown() {
		System.setProperty("user.dir", userDir);
	}

	@Test
	void mysqlTableWritesAllLayersThatCompile() throws Exception {
		// An empty data-source name must reach the default source, where setUp made the table. The
		// four booleans pick the layers in the order model, service, controller and pages, as the
		// selective run below shows.
		PuffBuilderCode.getInstance().initData("", "人员", "/demo/person", "/person", "builder_demo", "test", "id", null, true, true, true, true);

		// The class name is the table name with the underscore removed and the first letter
		// raised: builder_demo gives Builderdemo and u_basic gives Ubasic.
		String model = read(SRC + "model/Builderdemo.java");
		assertTrue(model.contains("private Integer id;") && model.contains("// 姓名") && model.contains("private java.math.BigDecimal amount;")
				&& model.contains("private java.util.Date created;"), model);
		// Every non-key column is set in table order, and the key named by the seventh argument
		// goes in the WHERE clause.
		assertTrue(read(SRC + "service/impl/BuilderdemoServiceImpl.java").contains("UPDATE builder_demo SET name = ?, remark = ?, created = ?, amount = ? WHERE id = ?"));
		assertTrue(read(SRC + "controller/BuilderdemoController.java").contains("@WebServlet(\"/demo/person/*\")"));
		// Pages land under src/main/webapp plus the fourth argument, while links use the third
		// argument, giving /demo/person/edit?id=${item.id}.
		String list = read("src/main/webapp/person/builderdemo_list.jsp");
		assertTrue(list.contains("<th>创建时间</th>") && list.contains("${item.remark}") && list.contains("/demo/person/edit?id=${item.id}"), list);
		String edit = read("src/main/webapp/person/builderdemo_edit.jsp");
		// remark, a VARCHAR(500), is shown as a textarea, while name, a VARCHAR(32), stays a text
		// input.
		assertTrue(edit.contains("<textarea name=\"remark\" rows=\"4\" cols=\"40\">${record.remark}</textarea>")
				&& edit.contains("<input type=\"text\" name=\"name\" value=\"${record.name}\"/>"), edit);
		assertTrue(read("src/main/webapp/person/builderdemo_add.jsp").contains("<textarea name=\"remark\""));
		assertCompiles();
	}

	@Test
	void mysqlRulesAndErrorPaths() throws Exception {
		// 只生成选中的层
		PuffBuilderCode.getInstance().initData("default", "人员", "/demo/person", "/person", "builder_demo", "test", "id", null, true, false, true, false);
		assertTrue(exists(SRC + "model/Builderdemo.java") && exists(SRC + "controller/BuilderdemoController.java"));
		assertFalse(exists(SRC + "service") || exists("src/main/webapp"));

		// 再次生成: 在已存在的model处停止, 文件不变
		Files.writeString(out.resolve(SRC + "model/Builderdemo.java"), "kept");
		PuffBuilderCode.getInstance().initData("", "人员", "/demo/person", "/person", "builder_demo", "test", "id", null, true, true, true, true);
		assertEquals("kept", read(SRC + "model/Builderdemo.java"));
		assertFalse(exists(SRC + "service") || exists("src/main/webapp"));

		// 数据库名称为空, 或表不存在: 不生成
		PuffBuilderCode.getInstance().initData("", "人员", "/demo/person", "/other", "builder_demo", " ", "id", null, false, true, false, true);
		PuffBuilderCode.getInstance().initData("", "人员", "/demo/person", "/other", "no_such_table", "test", "id", null, false, true, false, true);
		assertFalse(exists(SRC + "service") || exists("src/main/webapp"));
	}

	@Test
	void oracleTableThroughStandInWritesAllLayersThatCompile() throws Exception {
		execute("oracle", "DROP TABLE IF EXISTS u_basic",
				"CREATE TABLE u_basic (cust_id NUMBER(10) PRIMARY KEY, cust_name VARCHAR2(30), note VARCHAR2(400), birthday DATE, photo BLOB)",
				"COMMENT ON COLUMN u_basic.cust_name IS '客户名'");
		// The key column is given in upper case with a sequence name, and the page folder is
		// empty, so the JSP files go straight into src/main/webapp.
		PuffBuilderCode.getInstance().initData("oracle", "用户", "/temp/user", "", "u_basic", null, "CUST_ID", "SEQ_UBASIC", true, true, true, true);

		String model = read(SRC + "model/Ubasic.java");
		// Oracle column names keep their upper case as field names. NUMBER(10) maps to BigDecimal,
		// VARCHAR2 to String, DATE to Date and BLOB to byte[].
		assertTrue(model.contains("private java.math.BigDecimal CUST_ID;") && model.contains("// 客户名") && model.contains("private String NOTE;")
				&& model.contains("private java.util.Date BIRTHDAY;") && model.contains("private byte[] PHOTO;"), model);
		// The key value comes from SEQ_UBASIC.NEXTVAL, so only the four other columns are bound,
		// starting with getCUST_NAME().
		assertTrue(read(SRC + "service/impl/UbasicServiceImpl.java").contains("INSERT INTO U_BASIC (\" + COLUMNS + \") VALUES (SEQ_UBASIC.NEXTVAL, ?, ?, ?, ?)\", model.getCUST_NAME()"));
		assertTrue(read("src/main/webapp/ubasic_edit.jsp").contains("<textarea name=\"NOTE\""));
		assertTrue(exists("src/main/webapp/ubasic_list.jsp") && exists("src/main/webapp/ubasic_add.jsp"));
		assertCompiles();
	}

	private static void execute(String dataSource, String... sqls) throws Exception {
		try (Connection conn = DbManager.getDataBase(dataSource).getConnection(); Statement st = conn.createStatement()) {
			for (String sql : sqls) {
				st.execute(sql);
			}
		}
	}

	private boolean exists(String path) {
		return Files.exists(out.resolve(path));
	}

	private String read(String path) throws Exception {
		return Files.readString(out.resolve(path));
	}

	private void assertCompiles() throws Exception {
		// Generated controllers use the servlet API, so its jar is found from the code source of
		// HttpServlet.
		String servletApi = new File(HttpServlet.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
		try (Stream<Path> files = Files.walk(out.resolve("src/main/java"))) {
			Stream<String> args = Stream.concat(Stream.of("-cp", servletApi, "-d", out.resolve("classes").toString()),
					files.map(Path::toString).filter(f -> f.endsWith(".java")));
			// A result of 0 means every file compiled. This needs a JDK, because
			// getSystemJavaCompiler returns null without one.
			assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, args.collect(Collectors.toList()).toArray(new String[0])));
		}
	}
}
