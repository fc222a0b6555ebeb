/*
 * Builds a read-only two-column Swing table of MATERIAL1 rows, showing each row's position number
 * and its MDES description. The rows are counted first, then read by absolute position over one
 * embedded Derby connection that is closed in finally. Selecting rows stores the top selected
 * row's index, number and description in the static fields SRow, Mid and Mat. If the query fails,
 * the stack trace is printed and a table with headers but no rows is returned.
 */
package cff;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class MatList {


	public static String Mat;
    public static String unit;
    public static double mur;
    public static int  Mid;

	static JTableHeader header;

	/**
	 * One more than the row count of the last LTable4 call, the number a new material would get.
	 */
	static int lastNo;

	/**
	 * Stays -1 until the listener first sees a non-empty selection, and keeps the last index after
	 * the selection is cleared.
	 */
	static int SRow = -1; // selected row pointer


	// this method connects our JFRAME to the derby database
	public static Connection getConnection() throws Exception {
		String driver = "org.apache.derby.jdbc.EmbeddedDriver";
		String url = "jdbc:derby:Costs;create=true;user=app;password=app;";
		Class.forName(driver);
		Connection conn = DriverManager.getConnection(url);
		return conn;

	}

	public static JTable LTable4() {
		int rr = 0;

		Vector<String> columnNames = new Vector<String>();
		Vector<Vector<String>> rowData = new Vector<Vector<String>>();

		ResultSet rs = null;
		Connection conn = null;
		PreparedStatement pstmt = null;

		try {

			conn = getConnection();

			String query = "select * from MATERIAL1";

			pstmt = conn.prepareStatement(query, ResultSet.TYPE_SCROLL_SENSITIVE,
					ResultSet.CONCUR_UPDATABLE);
			rs = pstmt.executeQuery();

			while (rs.next())

				rr++;

			lastNo = rr + 1;
			for (int i = 1; i <= rr; i++)

			{
				Vector v2 = new Vector();
				rs.absolute(i);

				v2.addElement(" " + i);
				v2.addElement("  " + rs.getString("MDES"));
				rowData.addElement(v2);
			}

			Vector v2 = new Vector();

			v2.addElement(" " + (rr + 1));
			v2.addElement("");
			v2.addElement("");
			v2.addElement("");


		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if(rs!=null) rs.close();
				if(pstmt!=null) pstmt.close();
				if(conn!=null) conn.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}


		columnNames.addElement("ID");
		columnNames.addElement("Material List");

		JTable table2 = new JTable(rowData, columnNames) {
			public boolean isCellEditable(int row, int column) {

				return false;
				// this sets the whole table read only
			}

			public Component prepareRenderer(TableCellRenderer renderer,
					int rowIndex, int vColIndex) {
				Component c = super.prepareRenderer(renderer, rowIndex,
						vColIndex);
					JLabel jl = (JLabel) c;

					jl.setHorizontalAlignment(SwingConstants.LEFT);
					// The tooltip repeats the cell text, so descriptions cut off by the narrow
					// 178-pixel column can still be read in full.
					jl.setToolTipText(jl.getText());
				return c;
			}
		};
		table2.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

		int vColIndex = 0;
		TableColumn col = table2.getColumnModel().getColumn(vColIndex);
		int width = 25;
		col.setPreferredWidth(width);

		vColIndex = 1;
		TableColumn col2 = table2.getColumnModel().getColumn(vColIndex);
		width = 178;
		col2.setPreferredWidth(width);


		// Several rows may be selected, but the listener reads only the minimum index, so Mid and
		// Mat always describe the topmost selected row.
		table2.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

		ListSelectionModel rowSM = table2.getSelectionModel();

		// Add a listener to it
		rowSM.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {

				ListSelectionModel lsm = (ListSelectionModel) e.getSource();
				if (lsm.isSelectionEmpty()) {
					System.out.println("No rows are selected.");
				} else {
					SRow = lsm.getMinSelectionIndex();

					 // The ID cell holds " "+i, so substring(1) returns the number; substring(2)
					 // removes the two spaces in front of the description.
					 Mid=Integer.parseInt(table2.getValueAt(SRow, 0).toString().substring(1));
			           Mat = table2.getValueAt(SRow, 1).toString().substring(2);

				}
			}

		});

		table2.setGridColor(new Color(210, 230, 250));
		table2.setRowHeight(20);

		header = table2.getTableHeader();
		header.setOpaque(true);
		header.setFont(new Font("ARIAL", Font.BOLD, 11));
		header.setSize(217, 20);
		header.setPreferredSize(new Dimension(217, 20));

		// The header label is HTML with an image in front of the text, replacing the plain column
		// name set above.
		table2.getColumnModel().getColumn(1).setHeaderValue("<html><img src=file:images/trolley.png></img>. Mat\u00e9riels</html>");

		header.setBackground(new Color(172, 201, 232));

		// This font overrides the bold Arial font set earlier, because the last setFont call is
		// the one that takes effect.
		header.setFont(new Font("SansSerif", Font.PLAIN, 12));

		table2.setOpaque(true);

		return table2;
	}

}
