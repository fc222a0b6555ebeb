/*
 * Builds the read-only Swing table that lists plants from PLANT1 and publishes the user's
 * selection through static fields. LTable3 loads every row over an embedded Derby connection and
 * shows each plant's row position as its ID, next to its PDS name. It then sets column widths,
 * header styling and an image header. A selection listener writes the chosen row's number and name
 * into Pid and Pl for other code to read; SRow, lastNo and header are static too, shared by every
 * table this method creates.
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

 public class PlantList {

	
	
static JTableHeader header;	 
	 /**
	  * One past the number of plant rows counted at the last LTable3 call.
	  */
	 static int lastNo;
	 /**
	  * -1 until the first selection; it keeps its last value when the selection is cleared.
	  */
	 static int SRow=-1;
	 public static String Pl; 					//Plant Name
	 public static  double Pur; 			//Purchase Price
	/**
	 * Set from the ID cell of the selected row, which holds the row position, not the stored PID.
	 */
	public static int Pid;				
	String imgLocation = "1.png";

	 public static Connection getConnection() throws Exception
	 {
	 	String driver = "org.apache.derby.jdbc.EmbeddedDriver";
	        String url = "jdbc:derby:Costs;create=true;user=app;password=app;";
	        
	        Class.forName(driver);
	        Connection conn = DriverManager.getConnection(url);
	       return conn;
	 }
	
	 /**
	  * Each call opens and closes its own connection, and the returned table holds copies of the
	  * data that do not follow later changes to PLANT1.
	  */
	 public static JTable LTable3(){
		int rr = 0;
		Vector<String> columnNames = new Vector<String>();
		Vector<String> v = new Vector<String>();
		Vector <Vector<String>> rowData = new Vector<Vector<String>>();
		 
		 ResultSet rs = null;
			Connection conn = null;
			PreparedStatement pstmt = null;
			
			try {
				      conn = getConnection(); 
			           String query = "select * from PLANT1";        	 
			           pstmt = conn.prepareStatement(query ,ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);		
			            rs = pstmt.executeQuery();  
			            while(rs.next()){
			            	rr++;
			            }	 
			            lastNo=rr+1;
			            
			             for (int i=1; i<=rr;i++){   
			            	 v = new Vector<String>();
			            	rs.absolute(i);
			                // Leading spaces pad the cells: one before the ID and two before the
			                // name. The listener strips exactly these counts with substring.
			                v.addElement(" "+i);
			            	v.addElement("  "+rs.getString("PDS"));
			            	rowData.addElement(v);			                	
			                	}            			            
			             v = new Vector<String>();
			             v.addElement(" "+(rr+1));
			             v.addElement("");
			             v.addElement("");
							
							
							 
							
						  } catch (Exception e){							
				          e.printStackTrace();
				          } finally {
					 			
				        try {
				        if(rs!=null) rs.close();
				        if(pstmt!=null) pstmt.close();							           
				        if(conn!=null) conn.close(); 						          
				           } catch(SQLException e) {
				      	      e.printStackTrace();
				      	 }	
				      } 
							
	
							
							
							columnNames.addElement("ID");
							columnNames.addElement("Plant List");
							
					    JTable table2 = new JTable(rowData,columnNames) {
							
							
							  public boolean isCellEditable(int row, int column) {
							    	return false;
							
							    }
								  
								  
					            	  @Override
					            	  public Component prepareRenderer(TableCellRenderer renderer,
					              int rowIndex, int vColIndex) {
					              Component c = super.prepareRenderer(renderer, rowIndex, vColIndex);
					              // The cast relies on the renderer component being a JLabel. The
					              // tooltip repeats the cell text so that names wider than the
					              // 178-pixel column can still be read.
					              JLabel jl = (JLabel) c;
					              	jl.setHorizontalAlignment(JLabel.LEFT);
					             jl.setToolTipText(jl.getText());
					              return c;
					            	   }
									
					          };
					          
					          
					         table2.setAutoResizeMode(JTable.AUTO_RESIZE_OFF );			    
						     int vColIndex = 0;
							 TableColumn col = table2.getColumnModel().getColumn(vColIndex);
							 int width = 25;			        
							 col.setPreferredWidth(width);
					        
							 vColIndex = 1;
							 TableColumn col2 =table2.getColumnModel().getColumn(vColIndex);
							 width = 178;			        
							col2.setPreferredWidth(width);
							
				   
				 // Several rows may be selected; only the lowest selected row is read by the
				 // listener.
				 table2.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
				 
				 ListSelectionModel rowSM = table2.getSelectionModel();
					rowSM.addListSelectionListener(new ListSelectionListener(){
									 public void valueChanged(ListSelectionEvent e) {
									     
									                 ListSelectionModel lsm =
										(ListSelectionModel)e.getSource();
									     if (lsm.isSelectionEmpty()) {
										 //no rows are selected
										 System.out.println("No rows are selected.");
									     } else {
										  SRow = lsm.getMinSelectionIndex();
										 
										  // Example: an ID cell " 3" and a name cell "  Loader"
										  // give Pid=3 and Pl="Loader". SRow is a view index and
										  // getValueAt reads the view, so the values match the row
										  // that was clicked.
										  Pid =   Integer.parseInt(table2.getValueAt(SRow,0).toString().substring(1));
										  Pl = (table2.getValueAt(SRow,1).toString().substring(2));
										
									     }
									 }
								 });
				 
	 table2.setGridColor(new Color(210,230,250));
					table2.setRowHeight(20);
					
					    header = table2.getTableHeader();
					    header.setOpaque(true);
					    header.setFont(new Font("ARIAL",Font.BOLD, 11));
					    header.setSize(217,20);
					    header.setPreferredSize(new Dimension(217,20));
					    
					    // The header is HTML, with an image loaded from images/1.png relative to
					    // the working directory.
					    table2.getColumnModel().getColumn(1).setHeaderValue("<html><table><tr><td valign=center>"
								+ "<img src=file:images/1.png width=20 height=20></img>"
							+ "</td><td valign=center>"
							+ ". Usine"			
							+ "</td></tr></table></html>");

					   
					   header.setBackground( new Color( 172,205,232));
				        header.setFont(new java.awt.Font("SansSerif", Font.PLAIN, 12));
				        
					  table2.setOpaque(true);
				 return table2;
					
	}
	 


}
