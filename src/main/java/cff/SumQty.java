/*
 * Reads the MYPROJECTS rows of one project and cost element, keeps the first row of each non-empty
 * item, and turns them into rows of padded text cells, with a total of the amounts as the last
 * row. LTable2 then wraps these rows in a JTable whose renderer aligns the number columns and
 * paints the total row red. Each call opens its own database connection and closes it before the
 * table is built. A failure is printed, and the table then shows whatever rows were built before
 * it.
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
import java.util.Locale;
import java.text.NumberFormat;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;

/**
 * Builds the read-only table of the BOQ items of a project that hold one cost element (for a
 * subcontractor, its package), in the layout of BOQ2.LTable5, with a trailing total row.
 */
public class SumQty {

	/**
	 * Quantities get one decimal, and rates and amounts get two. US symbols make the grouping a
	 * comma and the point decimal in any default locale, so 1234.56 becomes "1,234.6" here and
	 * "1,234.56" below.
	 */
	static NumberFormat formatter= new DecimalFormat("#,###,##0.0", new DecimalFormatSymbols(Locale.US));
	static NumberFormat formatter2= new DecimalFormat("#,###,##0.00", new DecimalFormatSymbols(Locale.US));

	/**
	 * Opens the embedded Derby database Costs and creates it if it is absent; the caller must
	 * close the connection.
	 */
	public static Connection getConnection() throws Exception {
		String driver = "org.apache.derby.jdbc.EmbeddedDriver";
		String url = "jdbc:derby:Costs;create=true;user=app;password=app;";
		Class.forName(driver);
		return DriverManager.getConnection(url);
	}

	/**
	 * One row per ITEM of project title with a MYPROJECTS row whose CD is element. WriteSub exports
	 * this table for a package, so the ID cell is a bare number and the other cells carry the two
	 * leading spaces that it strips; the amount is PRATE times QTY, as in BOQ2.LTable5.
	 */
	static JTable LTable2(String title, String element) {
		double total=0.0;
		Vector rowData=new Vector();
		ResultSet rs=null;
		Connection conn=null;
		PreparedStatement pstmt=null;
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement("select * from MYPROJECTS where PTITLE=? and CD=?");
			pstmt.setString(1, title);
			pstmt.setString(2, element);
			rs=pstmt.executeQuery();
			Vector items=new Vector();
			int itemNo=0;
			while (rs.next()){
				// Each item is listed once, from its first row in result order, and rows with an
				// empty ITEM are skipped. Later rows of the same item add nothing to the total.
				if(rs.getString("ITEM").length()>0 && !items.contains(rs.getString("ITEM"))){
					itemNo++;
					items.addElement(rs.getString("ITEM"));
					double rate=0;
					// A zero, negative or null PRATE counts as rate 0. For example, PRATE 8 and
					// QTY 300 give an amount of 2400.
					if(rs.getDouble("PRATE")>0){rate=rs.getDouble("PRATE");}
					double amt=rate*rs.getDouble("QTY");
					Vector v=new Vector();
					// IDs count the kept items from 1, so skipped rows leave no gaps.
					v.addElement(""+itemNo);
					v.addElement("  "+rs.getString("ITEM"));
					v.addElement("  "+rs.getString("PUNIT"));
					v.addElement("  "+formatter.format(rs.getDouble("QTY")));
					v.addElement("  "+formatter2.format(rate));
					v.addElement("  "+formatter2.format(amt));
					total=total+amt;
					rowData.addElement(v);
				}
			}
			// Six cells to match the six columns, with the label under Description and the sum
			// under Montant. This row is added even when no item matched, which gives a lone 0.00
			// total.
			Vector totalRow=new Vector();
			totalRow.addElement("");totalRow.addElement("  Total");totalRow.addElement("");
			totalRow.addElement("");totalRow.addElement("");
			totalRow.addElement("  "+formatter2.format(total));
			rowData.addElement(totalRow);
		} catch (Exception  e) {
			e.printStackTrace();
		} finally {
			try {
				if(rs!=null) rs.close();
				if(pstmt!=null) pstmt.close();
				if(conn!=null) conn.close();
			} catch (SQLException e1) {
				e1.printStackTrace();
			}
		}

		Vector columnNames = new Vector();
		columnNames.addElement("ID");
		columnNames.addElement("Description");
		columnNames.addElement("Unité");
		columnNames.addElement("Quantité");
		columnNames.addElement("Coût de l'unité");
		columnNames.addElement("Montant");

		final JTable table2 = new JTable(rowData, columnNames){
		    public boolean isCellEditable(int row, int column){
		        return false;
		    }
		    public Component prepareRenderer(TableCellRenderer renderer,int rowIndex, int vColIndex) {
		        Component c = super.prepareRenderer(renderer, rowIndex, vColIndex);
		        JLabel jl = (JLabel)c;
		        // Alignment and colour are reset on each call because the renderer reuses one
		        // label for every cell. Without the reset, the red of the total row would carry
		        // over to other cells.
		        jl.setHorizontalAlignment(JLabel.LEFT);
		        c.setForeground(Color.BLACK);
		        // The last row is the total row built above.
		        if (rowIndex== getRowCount()-1) {
		            c.setForeground(new Color(255,0,0));
		        }
		        if(vColIndex==3 || vColIndex==4 || vColIndex==5){
			        jl.setHorizontalAlignment(JLabel.RIGHT);}
		        if(vColIndex==0 || vColIndex==2){
			        jl.setHorizontalAlignment(JLabel.CENTER);}
		        return c;
		    }
		};
		table2.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		// The widths add up to 730, the header's preferred width.
		int[] width={30,310,50,100,105,135};
		for (int i=0;i<width.length;i++){
			table2.getColumnModel().getColumn(i).setPreferredWidth(width[i]);
		}
		table2.setGridColor(new Color(210, 230, 250));
		table2.setRowHeight(20);
		JTableHeader header = table2.getTableHeader();
		header.setOpaque(true);
		header.setFont(new Font("ARIAL",Font.PLAIN,12));
		header.setPreferredSize(new Dimension(730,20));
		header.setBackground(new Color(172,201, 232));
		table2.setOpaque(true);
		return table2;
	}
}
