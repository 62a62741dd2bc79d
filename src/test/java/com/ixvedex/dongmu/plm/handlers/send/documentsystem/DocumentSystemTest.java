/*
 * Checks the document-system push by reading the database after two runs. The column helper opens
 * a connection from the doc.* settings, joins the first column of every row as "value;" and frees
 * the connection in finally, even when the query throws.
 */
package com.ixvedex.dongmu.plm.handlers.send.documentsystem;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ixvedex.dongmu.plm.HostTest;
import com.ixvedex.dongmu.plm.sql.util.SqlUtilT;

import java.sql.ResultSet;

import org.junit.jupiter.api.Test;

class DocumentSystemTest extends HostTest {

	private String column(String sql) throws Exception {
		SqlUtilT.getConnection(SqlUtilT.setting("doc.url"), SqlUtilT.setting("doc.user"), SqlUtilT.setting("doc.password"));
		try {
			StringBuilder values = new StringBuilder();
			ResultSet rs = SqlUtilT.read(sql);
			while (rs.next()) {
				values.append(rs.getString(1)).append(';');
			}
			return values.toString();
		} finally {
			SqlUtilT.free();
		}
	}

	@Test
	void pushInsertsThePlanAndItsRowAndRetiresTheEarlierPush() throws Exception {
		test.main(new String[0]);
		test.main(new String[0]);
		// Two runs leave two plan rows; ordering by status makes the joined text "0;4;" whatever
		// the insert order.
		assertEquals("0;4;", column("SELECT STATUS FROM CP_INFO_TABLE WHERE PLAP_NO='123' ORDER BY STATUS"));
		assertEquals("KEY;KEY;", column("SELECT KEY_CONNECT FROM CP_INFO_ARRAY_TABLE WHERE CHARACTERISTICS_BUBBLED='123'"));
		// Stripping the separators means DISTINCT must return exactly one originator.
		assertEquals("PLM_USER", column("SELECT DISTINCT ORIGINER FROM CP_INFO_TABLE").replace(";", ""));
	}
}
