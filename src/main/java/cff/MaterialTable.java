/*
 * Builds a read-only Swing table of the MATERIAL1 rows and publishes the selected row through
 * static fields. LTable4 counts the rows, then reads each one by absolute position into a
 * four-column vector of ID, description, unit and formatted rate, each prefixed with spaces. It
 * then sets column widths, alignment and header styling. A selection listener strips those
 * prefixes off again and stores the row's values in Mid, Mat, unit and mur, so other code reads
 * the current choice from these fields after a click.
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

public class MaterialTable {

	/**
	 * Mat, unit, mur and Mid hold the description, unit, rate and ID of the selected row. Mid is
	 * reset to 0 when the selection is cleared.
	 */
	static public String Mat;
	static public String unit;
	static public double mur;
	static public int Mid;
	static JTableHeader header;
	/**
	 * Set by LTable4 to one more than the number of rows read, e.g. 3 rows give 4.
	 */
	static int lastNo;

	/**
	 * Prices are shown with grouping commas and two decimals in every locale, e.g. 1234.5 becomes
	 * "1,234.50".
	 */
	static NumberFormat formatter = new DecimalFormat("#,###,##0.00", new DecimalFormatSymbols(Locale.US));

	public static Connection getConnection() throws Exception {
		String driver = "org.apache.derby.jdbc.EmbeddedDriver";
		String url = "jdbc:derby:Costs;create=true;user=app;password=app;";
		Class.forName(driver);
		Connection conn = DriverManager.getConnection(url);
		return conn;
	}

	public static JTable LTable4() {
		int rr = 0;

		Vector rowData = new Vector();
		ResultSet rs = null;
		Connection conn = null;
		PreparedStatement pstmt = null;

		try {
			conn = getConnection();
			String query = "select * from MATERIAL1";
			// The result set is scrollable so that absolute(i) can revisit rows after the counting
			// pass has moved the cursor past the end.
			pstmt = conn.prepareStatement(query, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);
			rs = pstmt.executeQuery();
			while (rs.next()) {
				rr++;
			}
			lastNo = rr + 1;
			// absolute is 1-based. The ID column shows the position i, not the MID value stored in
			// the table.
			for (int i = 1; i <= rr; i++) {
				Vector v = new Vector();
				rs.absolute(i);
				// The one leading space here and the two in the other columns are what the
				// selection listener removes with substring(1) and substring(2). If the padding
				// changes, those offsets must change with it.
				v.addElement(" " + i);
				v.addElement("  " + rs.getString("MDES"));
				v.addElement("  " + rs.getString("UNIT"));
				v.addElement("  " + formatter.format(rs.getDouble("MRATE")));
				rowData.addElement(v);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (rs != null)
					rs.close();
				if (pstmt != null)
					pstmt.close();
				if (conn != null)
					conn.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}

		Vector columnNames = new Vector();
		columnNames.addElement("ID");
		columnNames.addElement("Description");
		columnNames.addElement("unit\u00e9");
		columnNames.addElement("Prix");

		// Every cell is read-only. prepareRenderer centres the ID and unit columns and left-aligns
		// description and price.
		final JTable table2 = new JTable(rowData, columnNames) {
			public boolean isCellEditable(int row, int column) {
				return false;
			}

			public Component prepareRenderer(TableCellRenderer renderer, int rowIndex, int vColIndex) {
				// get the current cell renderer component
				Component c = super.prepareRenderer(renderer, rowIndex, vColIndex);

				// align the cell text
				JLabel jl = ((JLabel) c);
				if (vColIndex == 0 || vColIndex == 2)
					jl.setHorizontalAlignment(SwingConstants.CENTER);
				else
					jl.setHorizontalAlignment(SwingConstants.LEFT);

				// return the customized component
				return c;
			}
		};
		// With auto-resize off, the preferred widths set below are used as given instead of being
		// stretched to fit the viewport.
		table2.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

		int vColIndex_ = 0;
		TableColumn col_ = table2.getColumnModel().getColumn(vColIndex_);
		int width_ = 30;
		col_.setPreferredWidth(width_);

		vColIndex_ = 1;
		col_ = table2.getColumnModel().getColumn(vColIndex_);
		width_ = 280;
		col_.setPreferredWidth(width_);

		vColIndex_ = 2;
		col_ = table2.getColumnModel().getColumn(vColIndex_);
		width_ = 100;
		col_.setPreferredWidth(width_);

		vColIndex_ = 3;
		col_ = table2.getColumnModel().getColumn(vColIndex_);
		width_ = 100;
		col_.setPreferredWidth(width_);

		// With single selection, getMinSelectionIndex is the one selected row.
		table2.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		ListSelectionModel rowSM = table2.getSelectionModel();
		rowSM.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				ListSelectionModel lsm = (ListSelectionModel) e.getSource();
				if (lsm.isSelectionEmpty()) {
					System.out.println("No rows are selected.");
					Mid = 0;

				} else {
					int SRow = lsm.getMinSelectionIndex();
					// Example: the ID cell " 3" becomes "3", so Mid is 3.
					Mid = Integer.parseInt(table2.getValueAt(SRow, 0).toString().substring(1));

					// Example: "  Cement" becomes "Cement".
					Mat = table2.getValueAt(SRow, 1).toString().substring(2);
					unit = table2.getValueAt(SRow, 2).toString().substring(2);
					// strip the grouping commas before parsing the price
					// substring(2) drops the two leading spaces; "  1,234.50" becomes "1234.50"
					// before parsing.
					MaterialTable.mur = Double.parseDouble(MyNumValidator.removeChar(table2.getValueAt(SRow, 3).toString().substring(2), ','));
				}
			}
		});

		table2.setGridColor(new Color(210, 230, 250));
		table2.setRowHeight(20);

		header = table2.getTableHeader();
		header.setOpaque(true);
		header.setFont(new Font("ARIAL", Font.PLAIN, 12));
		header.setSize(new Dimension(240, 20));
		header.setPreferredSize(new Dimension(240, 20));
		header.setBackground(new Color(172, 201, 232));
		table2.setOpaque(true);
		return table2;
	}
}
