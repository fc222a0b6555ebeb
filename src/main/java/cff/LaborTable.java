/*
 * Builds a read-only Swing table of every LABOR2 row, showing its position number, its DS
 * description and its LRATE rate formatted by formatter. Each call opens a new embedded Derby
 * connection, counts the rows by scrolling, then reads each one by absolute position and closes
 * everything in finally. Selecting a row stores its number, description and rate in the static
 * fields Lid, LaB and Lur for other code to read. If the query fails, the stack trace is printed
 * and a table with headers but no rows is still returned.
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

public class LaborTable {

	

    public int TheDay;
	
	public  int TheMonth;

	public  int TheYear;
	
	static JTableHeader header;
	public static String LaB;
    public static double  Lur;
    /**
     * Position number of the selected row, which is its 1-based place in the query result and not
     * a stored key.
     */
    public static int  Lid;
	
	/**
	 * One more than the number of rows the last LTable2 call read, so it is the number the next
	 * row would get.
	 */
	static int lastNo;
	/**
	 * Two fixed decimals with comma grouping in every locale, e.g. 1234.5 becomes "1,234.50";
	 * the listener reverses this format.
	 */
	static NumberFormat formatter = new DecimalFormat("#,###,##0.00", new DecimalFormatSymbols(Locale.US));

	//this method connects our JFRAME to the derby database 
	 public static Connection getConnection() throws Exception
	  {   String driver = "org.apache.derby.jdbc.EmbeddedDriver";
	      // The embedded driver runs Derby inside this JVM, and create=true makes the Costs
	      // database on first use instead of failing.
	      String url = "jdbc:derby:Costs;create=true;user=app;password=app;";
	      Class.forName(driver);
	      Connection conn = DriverManager.getConnection(url);
	      return conn;

	  }

	
	public static JTable LTable2()
    {  
        int rr=0;
       Vector<String> columnNames = new Vector<String>();
      Vector < Vector<String> > rowData =new Vector<Vector<String>>();
  

          ResultSet rs=null;
        Connection conn=null;
        PreparedStatement pstmt = null;

        try{

        conn=getConnection();
        String query="select * from LABOR2";
        pstmt=conn.prepareStatement(query,ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);
        rs=pstmt.executeQuery();
        
        // Rows are counted first because the scrollable result set is then read by absolute
        // position; an empty table leaves rr at 0, so the loop adds no rows.
        while(rs.next())
    	
        	rr++;
         

        
    
       lastNo=rr+1;
       for (int i=1;i<=rr;i++)

       {Vector v2 =new Vector();
       rs.absolute(i);
         // The listener strips this padding with substring and relies on exactly one space before
         // the number and two before the description.
         v2.addElement(" "+i);
         v2.addElement("  "+rs.getString("DS"));
         v2.addElement("  "+formatter.format(rs.getDouble("LRATE")));
         rowData.addElement(v2);
       }
       
        }
        catch(Exception e)
        {
        e.printStackTrace();
        }
        finally
        {
        // Closing in finally releases the connection even when reading fails.
        try{
        if(rs!=null) rs.close();
        if(pstmt!=null) pstmt.close();
        if(conn!=null) conn.close();
        }
        catch(SQLException e){
        e.printStackTrace();
        }
        }
        

       columnNames.addElement("ID");
       columnNames.addElement("Artisanat");
       columnNames.addElement("co\u00fbt / heure");
      
	   
      JTable table2 = new JTable(rowData,columnNames) 
      {
    		public boolean isCellEditable(int row,int column) {    
    			
    			return false; 		
    			//this sets the whole table read only
    			}
    		public Component prepareRenderer(TableCellRenderer renderer,int rowIndex,int vColIndex)
    		{
    			Component c = super.prepareRenderer(renderer, rowIndex, vColIndex);
    				JLabel jl = (JLabel)c;
    				
    				// Numbers and rates are centred and descriptions are left-aligned; the cast
    				// works because the default renderers are JLabel subclasses.
    				switch(vColIndex){
    				case 0:{	jl.setHorizontalAlignment(SwingConstants.CENTER); break;}
    				case 1:{	jl.setHorizontalAlignment(SwingConstants.LEFT);
    				
    				   break;}
    				
    				
    				case 2:{ jl.setHorizontalAlignment(SwingConstants.CENTER);  break;}
    				default:{ jl.setHorizontalAlignment(SwingConstants.LEFT); break;}
    				
    				}
    				
    			return c;
    		}
    		};
		// With auto-resize off, the widths below (30 + 380 + 100 = 510 pixels) are used as set
		// rather than stretched to fill the viewport.
		table2.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
	    
		    int vColIndex = 0;
            TableColumn col = table2.getColumnModel().getColumn(vColIndex);
            int width = 30;
            col.setPreferredWidth(width);
         
            vColIndex = 1;
            TableColumn col2 = table2.getColumnModel().getColumn(vColIndex);
            width = 380;
            col2.setPreferredWidth(width) ;
           
            vColIndex = 2;
            TableColumn col3 = table2.getColumnModel().getColumn(vColIndex);
            width = 100;
            col3.setPreferredWidth(width);
            
            // With single selection, the minimum selection index read in the listener is the one
            // selected row.
            table2.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        
        ListSelectionModel rowSM = table2.getSelectionModel();
        
        // Add a listener to it
        rowSM.addListSelectionListener(new ListSelectionListener() 
        {
      	  	 public void valueChanged(ListSelectionEvent e) {
        
        ListSelectionModel lsm = (ListSelectionModel)e.getSource();
        if (lsm.isSelectionEmpty()) 
        {
          System.out.println("No rows are selected.");
        } 
        else 
        {
          int SRow = lsm.getMinSelectionIndex();
           
           // The ID cell holds " "+i, so substring(1) returns i; for example " 7" becomes 7.
           Lid=Integer.parseInt(table2.getValueAt(SRow, 0).toString().substring(1));
           LaB = table2.getValueAt(SRow, 1).toString().substring(2);
           // strip the grouping separators before parsing the rate
           // The rate cell holds two padding spaces followed by formatter output, e.g. "
           // 1,234.50"; removing the separators leaves "1234.50" for parseDouble.
           Lur = Double.parseDouble(MyNumValidator.removeChar(table2.getValueAt(SRow, 2).toString().substring(2), ','));
           
           
        
        }
          }
        
        });
      
        table2.setGridColor(new Color(210,230,250));
		table2.setRowHeight(20);

		// The header is held in a static field, so each call replaces the one stored by the
		// previous table.
		header = table2.getTableHeader();
       header.setOpaque(true);
		header.setFont(new Font("ARIAL",Font.PLAIN,12));
		header.setSize(520,20);
		header.setPreferredSize(new Dimension(520,20));
        header.setBackground(new Color(172,201,232));
		
		table2.setOpaque(true);

		return table2;
      }

}
