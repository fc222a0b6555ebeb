/*
 * Builds a read-only JTable of crafts from LABOR2 and records the user's selection in static
 * fields. LTable2 numbers rows by cursor position rather than by stored ID, sets lastNo to the
 * next number, and styles the columns and header. Each selection stores the row's number in Lid,
 * its craft text in LaB and its index in SRow. It then replaces the contents of
 * CFFView.jScrollPane6 with SubList.ListS().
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
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class LaborCat {


	public int TheDay, TheMonth, TheYear;
	static JTableHeader header;
	/**
	 * Craft text of the selected row, without the two leading spaces added for display.
	 */
	public static String LaB;
	public static double Lur;
	/**
	 * Number of the selected row, parsed from the ID column.
	 */
	public static int Lid;
	/**
	 * Row count plus one, reset on every call to LTable2.
	 */
	static int lastNo;
	/**
	 * Index of the selected row; -1 until a row is first selected.
	 */
	static int SRow=-1;
	// Open a connection

	public static Connection getConnection() throws Exception {

		String driver = "org.apache.derby.jdbc.EmbeddedDriver";
		String url = "jdbc:derby:Costs;create=true;user=app;password=app;";

		Class.forName(driver);
		Connection conn = DriverManager.getConnection(url);
		return conn;
	}

	public static JTable LTable2() {
		int vColIndex = 0;

		int rr = 0;



		Vector<Vector<String>> rowData = new Vector<Vector<String>>();
		Vector<String> v = null;

		ResultSet rs = null;
		Connection conn = null;
		PreparedStatement pstmt = null;
		try {
			conn = getConnection();
			String query = "select * from LABOR2";
			pstmt = conn.prepareStatement(query,
					ResultSet.TYPE_SCROLL_SENSITIVE,
					ResultSet.CONCUR_UPDATABLE);
			rs = pstmt.executeQuery();

			while (rs.next()) {
				rr++;
			}

			lastNo=rr+1;
			for (int i = 1; i <= rr; i++) {
				v = new Vector<String>();

				rs.absolute(i);
				// The single leading space here and the two before DS are removed later by
				// substring(1) and substring(2), so any change to this padding must change those
				// calls too.
				v.addElement(" "+i);
				v.addElement("  " + rs.getString("DS"));

				rowData.addElement(v);
			}
			v = new Vector<String>();

			v.addElement(" "+(rr+1));
			v.addElement("");
			v.addElement("");
			v.addElement("");
			v.addElement("");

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

		Vector<String> columnNames = new Vector<String>();
		columnNames.addElement("ID");
		columnNames.addElement("Craft");

		final JTable table2 = new JTable(rowData, columnNames) {
			public boolean isCellEditable(int row, int column) {
			
					return false;
				 
			}

			public Component prepareRenderer(TableCellRenderer renderer,
					int rowIndex, int vColIndex) {
				Component c = super.prepareRenderer(renderer, rowIndex,
						vColIndex);

				// Align the cell text and show it as the tooltip
				JLabel jl = (JLabel) c;

				// The cast holds because the default renderer is a JLabel subclass.
				jl.setHorizontalAlignment(JLabel.LEFT);
				jl.setToolTipText(jl.getText());

				return c;
			}// end of public

		};// End of JTable(

		// With auto-resize off the columns keep their preferred widths of 25 and 178.
		table2.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

		vColIndex = 0;
		TableColumn col = table2.getColumnModel().getColumn(vColIndex);
		int width = 25;
		col.setPreferredWidth(width);

		vColIndex = 1;
		TableColumn col2 = table2.getColumnModel().getColumn(vColIndex);
		width = 178;
		col2.setPreferredWidth(width);

		// Single selection, so only the minimum selected index
		// matters below.
		table2.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		
		ListSelectionModel rowSM = table2.getSelectionModel();
		rowSM.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				ListSelectionModel lsm = (ListSelectionModel) e.getSource();
				// Clearing the selection keeps the previous Lid, LaB and SRow values.
				if (lsm.isSelectionEmpty()) {
					System.out.println("No rows are selected.");
				} else {
					final int select = lsm.getMinSelectionIndex();
					SRow=select;
					// Example: " 3" becomes "3" after substring(1) and parses to 3.
					Lid = Integer.parseInt(table2.getValueAt(select, 0)
							.toString().substring(1));
					LaB = table2.getValueAt(select, 1).toString().substring(2);	
					// The sub-list pane is rebuilt only after Lid and LaB have been updated for
					// this row.
					CFFView.jScrollPane6.setViewportView(SubList.ListS());
				}
				
			}
		});

		table2.setGridColor(new Color(210, 230, 250));// Grid Color
		table2.setRowHeight(20);
		header = table2.getTableHeader();
		header.setOpaque(true);
		header.setFont(new Font("ARIAL", Font.BOLD, 11));
		header.setSize(217, 20);
		header.setPreferredSize(new Dimension(217, 20));
		table2.getColumnModel()
				.getColumn(1)
				.setHeaderValue(
						("<html><img src=file:images/users2.png></img>" + ". Travailleur" + "</html>"));
		// This replaces the bold Arial font set above, so the header ends up in SansSerif 12.
		header.setFont(new Font("SansSerif", Font.PLAIN, 12));
		header.setBackground(new Color(172, 201, 232));
		table2.setOpaque(true);
		return table2;
	}
}
