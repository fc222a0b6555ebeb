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
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;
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

/**
 * Builds the read-only plant rate list of the plant window; the selected row is published through
 * the static fields Pid, Pl and Pur.
 */
public class PlantTable {

	public static String Pl;
	public static double Pur;
	/**
	 * Set only by the selection listener; clearing the selection leaves the last row's values in
	 * place.
	 */
	public static int Pid;

	static int lastNo;
	/**
	 * Two fixed decimals with comma grouping in every locale, e.g. 1234.5 becomes "1,234.50";
	 * the listener reverses this format.
	 */
	static NumberFormat formatter = new DecimalFormat("#,###,##0.00", new DecimalFormatSymbols(Locale.US));

	/**
	 * Opens the embedded Derby database Costs, creating it on first use; each call opens a new
	 * connection that the caller closes.
	 */
	public static Connection getConnection() throws Exception {
		String driver = "org.apache.derby.jdbc.EmbeddedDriver";
		String url = "jdbc:derby:Costs;create=true;user=app;password=app;";
		Class.forName(driver);
		Connection conn = DriverManager.getConnection(url);
		return conn;
	}

	/**
	 * Lists every PLANT1 row in cursor order. The ID column is the row's position 1..n, not a
	 * stored column, so Pid is that position too. After a database error the table holds only the
	 * rows read before it.
	 */
	public static JTable LTable3() {
		int rr = 0;
		Vector<String> columnNames = new Vector<String>();
		Vector<Vector<String>> rowData = new Vector<Vector<String>>();

		ResultSet rs = null;
		Connection conn = null;
		PreparedStatement pstmt = null;

		try {
			conn = getConnection();
			String query = "select * from PLANT1";
			// A scrollable type is needed for absolute(i) below; a forward-only cursor would
			// reject it.
			pstmt = conn.prepareStatement(query, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);
			rs = pstmt.executeQuery();

			// The cursor is walked once to count rows; absolute(i) below then revisits them.
			while (rs.next())
				rr++;

			// Next free PID, one past the number of rows read.
			lastNo = rr + 1;
			for (int i = 1; i <= rr; i++) {
				Vector<String> v2 = new Vector<String>();
				rs.absolute(i);
				// Leading spaces here are stripped again by the selection listener and by
				// WritePlantRate, so the places must change together.
				v2.addElement(" " + i);
				v2.addElement("  " + rs.getString("PDS"));
				v2.addElement("  " + formatter.format(rs.getDouble("PRENT")));
				rowData.addElement(v2);
			}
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
		columnNames.addElement("Usine");
		columnNames.addElement("co\u00fbt / heure");

		// Cells stay read-only so their text keeps the padded, formatted shape the listener
		// parses.
		final JTable table2 = new JTable(rowData, columnNames) {
			public boolean isCellEditable(int row, int column) {
				return false;
			}

			// Column 0 (ID) and column 2 (rate) are centred, the description is left-aligned.
			public Component prepareRenderer(TableCellRenderer renderer, int rowIndex, int vColIndex) {
				Component c = super.prepareRenderer(renderer, rowIndex, vColIndex);
				// The default table renderer is a JLabel, so the cast holds.
				JLabel jl = (JLabel) c;
				if (vColIndex == 1)
					jl.setHorizontalAlignment(SwingConstants.LEFT);
				else
					jl.setHorizontalAlignment(SwingConstants.CENTER);
				return c;
			}
		};
		// With auto-resize off the widths 30, 380 and 100 are kept, 510 in all.
		table2.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

		int vColIndex = 0;
		TableColumn col = table2.getColumnModel().getColumn(vColIndex);
		int width = 30;
		col.setPreferredWidth(width);

		vColIndex = 1;
		TableColumn col2 = table2.getColumnModel().getColumn(vColIndex);
		width = 380;
		col2.setPreferredWidth(width);

		vColIndex = 2;
		TableColumn col3 = table2.getColumnModel().getColumn(vColIndex);
		width = 100;
		col3.setPreferredWidth(width);

		table2.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		// Each selection change publishes the chosen row into Pid, Pl and Pur for the plant
		// window to read.
		ListSelectionModel rowSM = table2.getSelectionModel();
		rowSM.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				ListSelectionModel lsm = (ListSelectionModel) e.getSource();
				if (lsm.isSelectionEmpty()) {
					System.out.println("No rows are selected.");
				} else {
					// Single selection mode makes the lowest selected index the one selected row.
					int SRow = lsm.getMinSelectionIndex();
					// Strip the single leading space of the ID and the two of the description.
					Pid = Integer.parseInt(table2.getValueAt(SRow, 0).toString().substring(1));
					Pl = table2.getValueAt(SRow, 1).toString().substring(2);
					// strip the grouping separators before parsing the rate
					Pur = Double.parseDouble(MyNumValidator.removeChar(table2.getValueAt(SRow, 2).toString().substring(2), ','));
				}
			}
		});

		table2.setGridColor(new Color(210, 230, 250));
		table2.setRowHeight(20);

		JTableHeader header = table2.getTableHeader();
		header.setOpaque(true);
		header.setFont(new Font("ARIAL", Font.PLAIN, 12));
		header.setSize(520, 20);
		header.setPreferredSize(new Dimension(520, 20));
		header.setBackground(new Color(172, 201, 232));

		table2.setOpaque(true);
		return table2;
	}

}
