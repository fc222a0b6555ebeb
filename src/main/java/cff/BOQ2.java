/*
 * Builds a read-only Swing table of the bill-of-quantities items stored in the embedded Derby
 * table MYPROJECTS for one project title. The table has a numbered row per distinct item, with its
 * unit, quantity, rate and amount, and a final total row. LTable5 opens a connection through
 * getConnection, reads the rows in two passes over a scrollable cursor, and sums the amounts into
 * the static jobc1, which the cell renderer reads. Selecting a row copies its ID, item, unit and
 * quantity into static fields, resets SRow in SubList, LaborCat, PlantList and MatList, rebuilds
 * their panes and the cost pane in CFFView, and turns toolbar buttons on or off according to the
 * row's position.
 */
package cff;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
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

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.border.TitledBorder;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class BOQ2 {



	/**
	 * Index of the row last selected in a table from LTable5, or -1 before any selection; it keeps
	 * its old value when the selection empties.
	 */
	static int SRow=-1;
	/**
	 * Popup menu shared by every table LTable5 builds; the mouse listener hides it whenever the
	 * pointer enters a table.
	 */
	static JPopupMenu jm=new JPopupMenu();
	
	/**
	 * Sum of the amounts of the rows LTable5 added; it is reset at the start of each call, and the
	 * renderer reads it, so every table from LTable5 paints its total row from the latest call's
	 * value.
	 */
	public static double jobc1;
	
	/**
	 * Values of the selected row, copied by the selection listener with the cell padding stripped;
	 * Mid is the row's displayed number.
	 */
	public static String item;
	public static String unit;
	public static double bqty;
	public static int Mid;
	
	static JTableHeader header;
	/**
	 * Count of all MYPROJECTS rows, of every title and not only the one shown, plus one, from the
	 * last LTable5 call.
	 */
	static int lastNo;
	/**
	 * Scratch vector for the row being built; LTable5 replaces it with a new one for each matching
	 * row, so the table's rows never share one vector.
	 */
	static Vector v=new Vector();
	// The quantity shows its stored decimals: the selection reads it back to find the row.
	static NumberFormat formatter= new DecimalFormat("#,###,##0.0#########", new DecimalFormatSymbols(Locale.US));
	/**
	 * Two decimals for rates, amounts and the total, so 1234.5 becomes "1,234.50"; Locale.US gives
	 * comma grouping and a dot decimal mark on any platform.
	 */
	static NumberFormat formatter2= new DecimalFormat("#,###,##0.00", new DecimalFormatSymbols(Locale.US));
	
	/**
	 * Opens a new connection to the embedded Derby database Costs, creating the database if it
	 * does not exist; every call returns a separate connection that the caller must close, as
	 * LTable5 does in its finally block.
	 */
	public static Connection getConnection() throws Exception {
		Connection conn=null;
		String driver = "org.apache.derby.jdbc.EmbeddedDriver";
		String url = "jdbc:derby:Costs;create=true;" +
				"user=app;password=app;";
		
		// Loading the driver class registers it with DriverManager before the URL is resolved.
		Class.forName(driver);
		
			 conn = DriverManager.getConnection(url);
		
		return conn;
	}
	

		/**
		 * Rows match on PTITLE equal to title and a non-empty ITEM; the first row for each ITEM
		 * wins, and later rows with the same ITEM are skipped.
		 */
		public static JTable LTable5(String title) {
			
			// jobc1 starts at zero so the total covers only this call's rows.
			jobc1=0.0;
			int rr=0;
			double rate=0.0;
			double amt=0.0;
			
			Vector rowData=new Vector();
			
			ResultSet rs=null;
			Connection conn=null;
			PreparedStatement pstmt=null;
			
			try {
			
				//Get connection
				conn = getConnection();
				
				String query = "select * from MYPROJECTS";
				
				// A scroll-sensitive cursor lets the loop below jump back with absolute(i) after
				// the counting pass has run the cursor to its end.
				pstmt = conn.prepareStatement(query,ResultSet.TYPE_SCROLL_SENSITIVE,ResultSet.CONCUR_UPDATABLE);
				rs=pstmt.executeQuery();
				
				while(rs.next()){
					rr++;
				}
				
				lastNo=rr+1;
				
				// Holds each ITEM already added to this table.
				Vector pitem=new Vector();
				int nI=0;
				
				for (int i=1;i<(rr+1);i++){
					
					rs.absolute(i);
					
					int op=0;
					
					// rate goes back to 0 for each row, so a row whose PRATE is zero or less shows
					// a rate and an amount of 0.00 and does not reuse the previous row's rate.
					rate=0;
					
					
					// The duplicate check compares PTITLE with CFFView.title, not the title
					// parameter, so it only stops a repeat when the two titles are the same.
					for (int kk=0;kk<pitem.size();kk++){
						if(rs.getString("PTITLE").equals(CFFView.title) && rs.getString("Item").equals(pitem.elementAt(kk))){op++;}
					}
			
					// A null Ptitle or ITEM throws here, which ends the loop in the catch block
					// and keeps the rows added before it.
					if(op==0 && rs.getString("Ptitle").equals(title) && rs.getString("ITEM").length()>0){
						nI++;
						v=new Vector();
						// nI numbers the shown rows from 1 in cursor order; the listener removes
						// the leading space with substring(1) when it parses the ID back.
						v.addElement(" "+nI);
						// Two leading spaces pad each text cell, and the listener strips them with
						// substring(2).
						v.addElement("  "+rs.getString("ITEM"));pitem.addElement(rs.getString("ITEM"));
						
						v.addElement("  "+rs.getString("PUNIT"));
						v.addElement("  "+formatter.format(rs.getDouble("QTY")));
						if(rs.getDouble("PRATE")>0){rate=rs.getDouble("PRATE");}
						v.addElement("  "+formatter2.format(rate));
						
						// For example, a PRATE of 12.5 and a QTY of 4 give an amount of 50.0,
						// which is shown as "50.00" and added to jobc1.
						amt=rate*(rs.getDouble("QTY"));
						v.addElement("  "+formatter2.format(amt));
						
						jobc1=jobc1+amt;
						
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
			// The total row always comes last, even when no item matches or reading stops on an
			// error; the renderer and the selection listener both rely on it being the final row.
			Vector v6=new Vector();
			v6.addElement("");v6.addElement("  Total");v6.addElement("");
			v6.addElement("");v6.addElement("");
			// The total sits in column 5, under Montant, and the other cells are blank.
			v6.addElement("  "+formatter2.format(jobc1));
			
			rowData.addElement(v6);
			
			// Create column names
			Vector columnNames = new Vector();
			columnNames.addElement("ID");
			columnNames.addElement("Description");
			columnNames.addElement("Unité");
			columnNames.addElement("Quantité");
			columnNames.addElement("Coût de l'unité");
			columnNames.addElement("Montant");
			

			// Create a table with a model
			
			
			final JTable table2 = new JTable(rowData, columnNames){
				
			    // No cell can be edited, so the cell strings the listener parses change only when
			    // LTable5 builds a new table.
			    public boolean isCellEditable(int row, int column){
			        return false;
			    }
			


			    // The default renderer component is reused for every cell, so colour and alignment
			    // are set again on each call and are not left over from the previous cell.
			    public Component prepareRenderer(TableCellRenderer renderer,int rowIndex, int vColIndex) {
			        Component c = super.prepareRenderer(renderer, rowIndex, vColIndex);
			        
			        c.setForeground(Color.BLACK);
			        
			         JLabel jl = (JLabel)c;
			         jl.setHorizontalAlignment(JLabel.LEFT);
			        
			        // The last row is red when the total is nonzero, and white in plain Arial 12
			        // when the total is zero.
			        if (rowIndex== getRowCount()-1 && jobc1!=0) {
			            c.setForeground(new Color(255,0,0));
			        }
			        if (rowIndex== getRowCount()-1 && jobc1==0) {
			        	c.setFont(new Font("arial", Font.PLAIN, 12));
			            c.setForeground(new Color(255,255,255));
			        }
			        // Quantity, rate and amount are right-aligned, the unit is centred, and the ID
			        // and description stay left-aligned.
			        if(vColIndex==3 || vColIndex==4 || vColIndex==5){
				        jl.setHorizontalAlignment(JLabel.RIGHT);}
			        if(vColIndex==2){
				        jl.setHorizontalAlignment(JLabel.CENTER);}
			        return c;
			    }
			
			};
			// With auto-resize off, the preferred widths below stay as set; they add up to 730,
			// the header's preferred width.
			table2.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			int vColIndex = 0;
			TableColumn col = table2.getColumnModel().getColumn(vColIndex);
			int width = 30;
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
			width = 105;
			col5.setPreferredWidth(width);
			vColIndex = 5;
			TableColumn col6 = table2.getColumnModel().getColumn(vColIndex);
			width = 135;
			col6.setPreferredWidth(width);
			
			// Only mouseEntered acts, by hiding the shared popup menu.
			table2.addMouseListener(new MouseListener(){
				public void mouseClicked(MouseEvent e){
				}
				public void mousePressed(MouseEvent e){
					if(SRow!=-1 && e.isMetaDown()){
						
					}
				}
				public void mouseReleased(MouseEvent e){
					
				}
				public void mouseEntered(MouseEvent e){
					jm.setVisible(false);
				}
				public void mouseExited(MouseEvent e){
				}
			});
			
			
			
			table2.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			  
			table2.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			
			ListSelectionModel rowSM = table2.getSelectionModel();
			rowSM.addListSelectionListener(new ListSelectionListener() {
			    public void valueChanged(ListSelectionEvent e) {
			      ListSelectionModel lsm =
			        (ListSelectionModel)e.getSource();
			      
			      // the last row holds the total and cannot be selected
			      if (lsm.isSelectedIndex(table2.getRowCount()-1)) {
			    	  // clearSelection fires this listener again with an empty selection, so the
			    	  // block below is skipped and SRow keeps its earlier value.
			    	  lsm.clearSelection();
			      }
			      
			      if (!lsm.isSelectionEmpty()) {
			    	
			        // Find out which indexes are selected.
			        SRow = lsm.getMinSelectionIndex();
			        	
			        	// For example, an ID of " 3" gives a Mid of 3, and a description of "
			        	// Wall" gives an item of "Wall".
			        	Mid=Integer.parseInt(table2.getValueAt(SRow, 0).toString().substring(1));
			        	item=table2.getValueAt(SRow, 1).toString().substring(2);
			        	unit=table2.getValueAt(SRow, 2).toString().substring(2);
			        	
					        // The quantity cell keeps its grouping commas, as in "  1,234.5", and
					        // Double.parseDouble rejects those, so the text goes through
					        // MyNumValidator.removeChar with ',' before parsing.
					        bqty=Double.parseDouble(MyNumValidator.removeChar(table2.getValueAt(SRow, 3).toString().substring(2), ','));
			        	
				        
				        // The quantity field cqty is emptied and made read-only on each new
				        // selection.
				        CFFView.cqty.setBorder(null);
				        CFFView.cqty.setEditable(false);
				        CFFView.cqty.setText("");
				        // Resetting SRow in the other lists and rebuilding their panes leaves no
				        // row selected in them.
				        SubList.SRow=-1;
				        LaborCat.SRow=-1;
				        PlantList.SRow=-1;
				        MatList.SRow=-1;
				        
				        CFFView.jScrollPane1.setViewportView(LaborCat.LTable2());
				        CFFView.jScrollPane3.setViewportView(PlantList.LTable3());
				        CFFView.jScrollPane4.setViewportView(MatList.LTable4());
				        CFFView.jScrollPane6.setViewportView(SubList.ListS());
				        
				        // Button 15 is off only on the first row.
				        if(SRow!=0){
				        
					        CFFView.jToolBar1.getComponent(15).setEnabled(true);
				        }
					  if(SRow==0){
					        
					        CFFView.jToolBar1.getComponent(15).setEnabled(false);
				        }
				        // Button 16 is off on the last item row, which sits just above the total:
				        // with 3 items there are 4 rows, and an SRow of 2 gives 2+2, which equals
				        // 4.
				        if(SRow+2!=table2.getRowCount()){CFFView.jToolBar1.getComponent(16).setEnabled(true);}
				        if(SRow+2==table2.getRowCount()){CFFView.jToolBar1.getComponent(16).setEnabled(false);}
				        
				        // Buttons 18, 20, 22 and 24 end up switched on for any selected item row.
				        CFFView.jToolBar1.getComponent(18).setEnabled(true);
				        CFFView.jToolBar1.getComponent(20).setEnabled(true);
				        
					        if(SRow==-1){
						        
						        CFFView.jToolBar1.getComponent(22).setEnabled(false);
						        }
					        
					        CFFView.jToolBar1.getComponent(22).setEnabled(true);
					        if(SRow==-1){
						        
						        CFFView.jToolBar1.getComponent(22).setEnabled(false);
						        }
					        
					        CFFView.jToolBar1.getComponent(24).setEnabled(true);
					        if(SRow==-1){
						        
						        CFFView.jToolBar1.getComponent(24).setEnabled(false);
						        }
				        
				        // The cost pane shows the table that CostNew.LTable5 builds for this
				        // method's title parameter and the selected item.
				        CFFView.jScrollPane5.setViewportView(CostNew.LTable5(title,item));
				        
						  
				     		// Each CostNew.LTable5 call builds a new table; its first cell equal
				     		// to "S1" turns buttons 10, 12 and 13 off, otherwise (an item with
				     		// no cost lines too) they are turned on.
				     		{
						        
						        if(CostNew.LTable5(title,item)==null || !(CostNew.LTable5(title,item).getValueAt(0, 0).equals("S1"))){
						        
							        	CFFView.jButton10.setEnabled(true);
							            CFFView.jButton12.setEnabled(true);
							            CFFView.jButton13.setEnabled(true);
							        }
						        }
						  if(CostNew.LTable5(title,item)!=null){
							        if(CostNew.LTable5(title,item).getValueAt(0, 0).equals("S1")){
								        	
								    	CFFView.jButton10.setEnabled(false);
								        CFFView.jButton12.setEnabled(false);
								        CFFView.jButton13.setEnabled(false);
								        }
							        }
			        	
			        	// Both pane borders are rebuilt on each selection, and the cost pane's
			        	// title names the selected item.
			        	CFFView.jScrollPane7.setBorder(BorderFactory.createTitledBorder(
								null,
								"BOQ Items containing selected cost element", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION,
									new java.awt.Font("Tahoma", Font.PLAIN, 11), new java.awt.Color(0, 102, 204)));

					CFFView.jScrollPane5.setBorder(BorderFactory.createTitledBorder(
								null,
								"Cost Elements for BOQ item: "+item, TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION,
									new java.awt.Font("Tahoma", Font.PLAIN, 11), new java.awt.Color(0, 102, 204)));
			        	
			      }
			    }
			});
			
			
		
			table2.setGridColor(new Color(210, 230, 250));
			table2.setRowHeight(20);
			table2.setShowGrid(true);
			table2.setForeground(Color.BLACK);
			
			header = table2.getTableHeader();
			header.setOpaque(true);
			header.setFont(new Font("ARIAL",Font.PLAIN,12));
			header.setSize(743,20);
			header.setPreferredSize(new Dimension(730,20));
			header.setBackground(new Color(172,201, 232));
			table2.setOpaque(true);
			return table2;
		}
		
	}
