// Stand-in for the outside WebService1 (.NET) server, not its code: getPersonInfoByPid runs the
// given SQL on the database stand-in and answers the rows as a JSON array of objects keyed by the
// upper-case column names.
package examplehost;

import com.ixvedex.dongmu.plm.sql.util.SqlUtilT;
import com.ixvedex.dongmu.plm.webservice.WebService1Soap;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;

import javax.jws.WebService;
import javax.xml.ws.Endpoint;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

@WebService(serviceName = "WebService1", portName = "WebService1Soap", targetNamespace = "http://tempuri.org/",
		endpointInterface = "com.ixvedex.dongmu.plm.webservice.WebService1Soap")
public class WebService1StandIn implements WebService1Soap {

	/** Publishes the stand-in at the address the plug-in's client is set to. */
	public static Endpoint publish(String address) {
		return Endpoint.publish(address, new WebService1StandIn());
	}

	@Override
	public String getPersonInfoByPid(String sql) {
		JSONArray rows = new JSONArray();
		try (Connection c = DriverManager.getConnection(SqlUtilT.setting("tc.url"), SqlUtilT.setting("tc.user"),
				SqlUtilT.setting("tc.password")); Statement st = c.createStatement(); ResultSet rs = st.executeQuery(sql)) {
			ResultSetMetaData meta = rs.getMetaData();
			while (rs.next()) {
				JSONObject row = new JSONObject();
				for (int i = 1; i <= meta.getColumnCount(); i++) {
					String value = rs.getString(i);
					row.put(meta.getColumnLabel(i).toUpperCase(), value == null ? "" : value);
				}
				rows.add(row);
			}
		} catch (SQLException e) {
			throw new IllegalArgumentException(e.getMessage(), e);
		}
		return rows.toString();
	}
}
