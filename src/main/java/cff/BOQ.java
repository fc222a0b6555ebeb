/*
 * Loads every row of BOQTABLE from the embedded Derby database into a read-only Swing grid and
 * shares the results through static fields. LTable5 opens a connection with getConnection, counts
 * the rows, copies each one into the grid as padded text, records the next free number in lastNo,
 * and closes the connection before building the table. A selection listener on the returned table
 * parses the chosen row back into Mid, Mat, unit and bqty.
 */
package cff;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

public class BOQ {
   /**
    * Mat, unit, bqty and Mid are written only by the selection listener in LTable5 and keep their
    * values until another row is selected.
    */
   public static String Mat;
   public static String unit;
   public static double bqty;
   public static int Mid;
   static JTableHeader header; // grid header for resources
   /**
    * Row count plus one after the latest LTable5 call; it keeps its previous value if the query
    * fails before counting finishes.
    */
   static int lastNo;
   
    public static Connection getConnection() throws Exception {
        
		String driver = "org.apache.derby.jdbc.EmbeddedDriver";
		// create=true makes Derby create the Costs database on first use instead of failing when
		// it is absent.
		String url = "jdbc:derby:Costs;create=true;user=app;password=app;";
	    Class.forName(driver);
	    Connection conn = DriverManager.getConnection(url);
	     return conn;
	}
	
  public static JTable LTable5() {
	  
	 
	  int rr = 0;
	
	  Vector<Vector> rowData = new Vector<Vector>();
	  Vector<Object> columnNames = new Vector<Object>();
  
      rowData = new Vector<Vector>();
      String query = "";
      
      ResultSet rs = null;
	  Connection conn = null;
	  PreparedStatement pstmt = null;
	  
	  try {
	    	
		    conn = getConnection();
		      
		    query = "select * from BOQTABLE";
		      
		    // A scroll-sensitive cursor is needed because rows are reread by position with
		    // rs.absolute after the counting loop has moved past the end.
		    pstmt = conn.prepareStatement(query,ResultSet.TYPE_SCROLL_SENSITIVE,ResultSet.CONCUR_UPDATABLE);
		    rs = pstmt.executeQuery();
		   
		    while (rs.next()) rr++;
		     
		    lastNo = rr +1;
		  
		    
		 
          // The ID column shows the row's position in the result, 1 to rr, not a value stored in
          // the table.
          for (int i=1; i<=rr; i++  ) {
	        Vector v = new Vector();
	        rs.absolute(i);
	        
	        // The one-space prefix here and the two-space prefix on the other cells must match the
	        // substring offsets in the selection listener; for example " 3" parses back to Mid 3
	        // and "  12.5" to bqty 12.5.
	        v.addElement(" " + i  );
	        
            v.addElement( "  " + rs.getString("DESCRIPTION") );
            v.addElement( "  " + rs.getString("UNIT"));
            v.addElement( "  " + rs.getDouble("QUANTITY") );
            v.addElement( "  " + rs.getDouble("RATE") );
            v.addElement( "  " + rs.getDouble("AMOUNT") );
            rowData.addElement(v);
         }
          Vector v = new Vector();
          v.addElement( " "+( rr + 1));
          v.addElement( "") ;
          v.addElement( "");
          v.addElement( "");
		  }
	catch (Exception e) {
		  
	    // On failure the grid is still built below, holding whatever rows were added before the
	    // error.
	    e.printStackTrace();
	}
	finally{
		try {
      	  
			  if (rs != null) rs.close();
		      if (pstmt != null) pstmt.close();
		      if (conn != null) conn.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	} 
         
         columnNames.addElement("ID");
         columnNames.addElement("Description");
         columnNames.addElement("unit");
         columnNames.addElement("Quantity");
         columnNames.addElement("RATE");
         columnNames.addElement("AMOUNT");
         
         
       JTable table2 = new JTable(  rowData, columnNames ) {
         public boolean isCellEditable(int row, int column) {
          return false;
        }
         // Stretches the table to the viewport height when it has fewer rows than fit, so the area
         // below the last row still belongs to the table.
         public boolean getScrollableTracksViewportHeight() {
         Container viewport = getParent();
         if ( ! (viewport instanceof JViewport) ) {
            return false;
         }   
         return getPreferredSize().height < viewport.getHeight();
        }
         
       } ;
        // With auto-resize off, the preferred widths set below are kept and wider content scrolls
        // sideways instead of being squeezed.
        table2.setAutoResizeMode( JTable.AUTO_RESIZE_OFF);
       
          
        // set column width...........................................................
        
        int vColIndex = 0;
        
        TableColumn col = table2.getColumnModel().getColumn(vColIndex);
        int width = 50;
        col.setPreferredWidth(width);
       
        vColIndex = 1;
        
        TableColumn col2 = table2.getColumnModel().getColumn(vColIndex);
        width = 320;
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
        width = 100;
        col5.setPreferredWidth(width);
       
        vColIndex = 5;
        
        TableColumn col6 = table2.getColumnModel().getColumn(vColIndex);
        width = 150;
        col6.setPreferredWidth(width);
       
        
       //............................................................................
       table2.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
       table2.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
       ListSelectionModel rowSM = table2.getSelectionModel();
       rowSM.addListSelectionListener(
            new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                ListSelectionModel lsm = (ListSelectionModel)e.getSource();
                if (lsm.isSelectionEmpty()) {
                    System.out.println("No rows are selected.");
                 } else {
                    int SRow = lsm.getMinSelectionIndex(); 
                    // Only columns 0 to 3 are read back; RATE and AMOUNT are display-only here.
                    Mid = Integer.parseInt(table2.getValueAt(SRow, 0 ).toString().substring(1));
                    Mat = table2.getValueAt(SRow, 1).toString().substring(2);
                    unit = table2.getValueAt(SRow, 2).toString().substring(2);
                    bqty = Double.parseDouble(  table2.getValueAt(SRow, 3).toString().substring(2)  );
                  }
            }
        });
       
       table2.setGridColor(Color.BLACK);
       table2.setRowHeight(20);
       
       // set the resources table header
       header = table2.getTableHeader();
       header.setOpaque(true);
       header.setFont(new Font("ARIAL", Font.BOLD, 11));
       header.setSize(710, 30);
       header.setPreferredSize(new Dimension(710, 30));
       header.setBackground(new java.awt.Color(172, 201, 232));
       
       
       table2.setOpaque(true);
       
       return table2;
       
      		
	}
}
