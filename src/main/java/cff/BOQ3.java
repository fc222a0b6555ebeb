/*
 * Builds a read-only Swing table of the bill-of-quantities items for the project named in the
 * first row of the Derby table BOQ. LTableJ first reads that PROJECT value into the static title
 * over one connection. It then opens a second connection and lists the MYPROJECTS rows whose
 * Ptitle equals that title, one row per distinct ITEM, with the unit, quantity, rate and amount.
 * Unlike the table from BOQ2, this one has no total row and sums nothing, and selecting a row only
 * stores its index in SRow.
 */
package cff;

import java.awt.Color;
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

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

public class BOQ3 {



	/**
	 * Index of the last selected row, or -1 before any selection.
	 */
	static int SRow=-1;
	
	/**
	 * Project title that LTableJ reads from BOQ and uses to filter MYPROJECTS; it keeps its
	 * previous value if that read fails.
	 */
	static String title;
	public static String Mat;
	public static String unit;
	public static double mur;
	public static int Mid;
	
	static JTableHeader header;
	/**
	 * Count of all MYPROJECTS rows, of every title, plus one.
	 */
	static int lastNo;
	/**
	 * Scratch vector, replaced by a new one for each matching row so that table rows never share
	 * one.
	 */
	static Vector v=new Vector();
	/**
	 * One decimal with comma grouping under Locale.US, used alike for quantity, rate and amount;
	 * with no required integer digit, 0 prints as ".0" and 0.75 as ".8", while 1234.5 prints as
	 * "1,234.5".
	 */
	static NumberFormat formatter= new DecimalFormat("#,###,###.0", new DecimalFormatSymbols(Locale.US));
	
	/**
	 * Opens a new connection to the embedded Derby database Costs, creating the database if
	 * needed; each caller closes the connection itself.
	 */
	public static Connection getConnection() throws Exception {
		Connection conn=null;
		String driver = "org.apache.derby.jdbc.EmbeddedDriver";
		String url = "jdbc:derby:Costs;create=true;" +
				"user=app;password=app;";
		
		Class.forName(driver);
		
			 conn = DriverManager.getConnection(url);
		
		return conn;
	}
	

		/**
		 * Uses two connections in turn, each closed in its own finally block; the second query
		 * depends on the title read by the first.
		 */
		public static JTable LTableJ() {
			
			ResultSet rs=null;
			Connection conn=null;
			PreparedStatement pstmt=null;
			
			try {
			
				//Get connection
				int rt1=0;
				conn = getConnection();
				
				String query = "select * from BOQ";
				
				pstmt = conn.prepareStatement(query,ResultSet.TYPE_SCROLL_SENSITIVE,ResultSet.CONCUR_UPDATABLE);
				rs=pstmt.executeQuery();
				
				// The counting pass leaves the cursor past the end, so the scroll-sensitive cursor
				// is needed to come back with absolute.
				while(rs.next()){
					rt1++;
				}

				// Only the first BOQ row's PROJECT is used; if BOQ is empty, absolute(1) fails,
				// title stays as it was, and the error is only printed.
				rs.absolute(1);
				title=rs.getString("PROJECT");
					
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

			int rr=0;
			double rate=0.0;
			double amt=0.0;
			
			Vector rowData=new Vector();
			
			rs=null;
			conn=null;
			pstmt=null;
			
			try {
			
				//Get connection
				conn = getConnection();
				
				String query = "select * from MYPROJECTS";
				
				pstmt = conn.prepareStatement(query,ResultSet.TYPE_SCROLL_SENSITIVE,ResultSet.CONCUR_UPDATABLE);
				rs=pstmt.executeQuery();
				
				while(rs.next()){
					rr++;
				}
				
				lastNo=rr+1;
				
				Vector pitem=new Vector();
				int nI=0;
				
				for (int i=1;i<(rr+1);i++){
					
					rs.absolute(i);
					
					int op=0;
					
					// rate is reset for each row, so a PRATE of zero or less shows a rate and an
					// amount of ".0".
					rate=0;
					
					
					// pitem holds only the items of rows already added, all with this title, so a
					// repeated ITEM is skipped and the first row's values are shown.
					for (int kk=0;kk<pitem.size();kk++){
						if(rs.getString("Item").equals(pitem.elementAt(kk))){op++;}
					}
			
					// A null Ptitle or ITEM throws here and ends the loop in the catch block,
					// keeping the rows added so far.
					if(op==0 && rs.getString("Ptitle").equals(title) && rs.getString("ITEM").length()>0){
						nI++;
						v=new Vector();
						v.addElement(" "+nI);
						v.addElement("  "+rs.getString("ITEM"));pitem.addElement(rs.getString("ITEM"));
						
						v.addElement("  "+rs.getString("PUNIT"));
						v.addElement("  "+formatter.format(rs.getDouble("QTY")));
						if(rs.getDouble("PRATE")>0){rate=rs.getDouble("PRATE");}
						v.addElement("  "+formatter.format(rate));
						
						// For example, a rate of 12.5 and a QTY of 4 give 50.0, which is shown as
						// "50.0".
						amt=rate*(rs.getDouble("QTY"));
						v.addElement("  "+formatter.format(amt));
						
						rowData.addElement(v);
					}
				}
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
			
			// Create column names
			Vector columnNames = new Vector();
			columnNames.addElement("ID");
			columnNames.addElement("Description");
			columnNames.addElement("unit");
			columnNames.addElement("Quantity");
			columnNames.addElement("Cost/unit");
			columnNames.addElement("AMOUNT");
			

			// Create a table with a model
			final JTable table2 = new JTable(rowData, columnNames){
			    // No cell can be edited.
			    public boolean isCellEditable(int row, int column){
			        return false;
			    }};  
			// The preferred widths below add up to 743, the header's width.
			table2.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			int vColIndex = 0;
			TableColumn col = table2.getColumnModel().getColumn(vColIndex);
			int width = 50;
			col.setPreferredWidth(width);
			vColIndex = 1;
			TableColumn col2 = table2.getColumnModel().getColumn(vColIndex);
			width = 310;
			col2.setPreferredWidth(width);
			vColIndex = 2;
			TableColumn col3 = table2.getColumnModel().getColumn(vColIndex);
			width = 50;
			col3.setPreferredWidth(width);
			vColIndex = 3;
			TableColumn col4 = table2.getColumnModel().getColumn(vColIndex);
			width = 100;
			col4.setPreferredWidth(width);
			vColIndex = 4;
			TableColumn col5 = table2.getColumnModel().getColumn(vColIndex);
			width = 103;
			col5.setPreferredWidth(width);
			vColIndex = 5;
			TableColumn col6 = table2.getColumnModel().getColumn(vColIndex);
			width = 130;
			col6.setPreferredWidth(width);
			
			
			table2.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			  
			table2.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			
			ListSelectionModel rowSM = table2.getSelectionModel();
			rowSM.addListSelectionListener(new ListSelectionListener() {
			    public void valueChanged(ListSelectionEvent e) {
			      ListSelectionModel lsm =
			        (ListSelectionModel)e.getSource();
			      // Selection only records SRow.
			      if (lsm.isSelectionEmpty()) {
			        // Emptying the selection prints a message and leaves SRow at its last value.
			        System.out.println("No rows are selected.");
			      } else {
			        // Find out which indexes are selected.
			        SRow = lsm.getMinSelectionIndex();
			        
			      }
			    }
			});
			
			
			
			table2.setGridColor(new Color(210, 230, 250));
			table2.setRowHeight(20);
			table2.setShowGrid(true);
			table2.setForeground(Color.BLACK);
			
			header = table2.getTableHeader();
			header.setOpaque(true);
			header.setFont(new Font("ARIAL",Font.BOLD,11));
			header.setSize(743,20);
			header.setPreferredSize(new Dimension(743,20));
			header.setBackground(new Color(172,201, 232));
			table2.setOpaque(true);
			return table2;
			
		}
		
	}
