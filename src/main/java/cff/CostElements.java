/*
 * Builds a read-only Swing table of the MYPROJECTS rows that belong to one project title and item,
 * and publishes the user's selection through static fields. LTable5 reads every row and keeps
 * those whose Ptitle and Item match exactly. It shows each kept row as its position in the query,
 * its CD value and its CQ quantity. A selection listener strips the display padding again and
 * stores those three values in Mid, Mat and qty, where they stay after the click.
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

public class CostElements {
    static public String Mat,qty;
    static public double mur;
    static public int Mid;
    static JTableHeader header;
    /**
     * Set on each LTable5 call to the MYPROJECTS row count plus one, counting all projects and not
     * just the matching rows.
     */
    static int lastNo=0;
    static Vector   v= new Vector();
    public static Connection getConnection()
    throws Exception {
    String driver = "org.apache.derby.jdbc.EmbeddedDriver";
   String url = "jdbc:derby:Costs;create=true;user=app;password=app;";
    Class.forName(driver);
    Connection conn = DriverManager.getConnection(url);
    return conn;
    }

public static JTable LTable5(final String title , String Element){
int rr = 0;
Vector   rowData = new Vector(); 

ResultSet rs = null;
Connection conn = null;
PreparedStatement pstmt = null;
try{
            conn = getConnection();
            String query="select * from MYPROJECTS";
           pstmt = conn.prepareStatement( query,ResultSet.TYPE_SCROLL_SENSITIVE,
                     ResultSet.CONCUR_UPDATABLE);
            rs = pstmt.executeQuery();
           while (rs.next())rr++;
           
  lastNo=rr+1;
  System.out.println("Total items= "+lastNo); 
    v=new Vector(); 
   System.out.println(title);
   System.out.println(Element);
      // Rows are visited by absolute position, so the ID shown is the row's place in this
      // unordered query and not a stored key; with 3 rows where only row 2 matches, the table
      // holds one row with ID " 2".
      for (int i = 1; i <= rr; i++) {
          rs.absolute(i);
          if (rs.getString("Ptitle").equals(title)){
              if (rs.getString("Item").equals(Element)){
          
                  v=new Vector();
                  // The one leading space here and the two on the other cells are layout padding
                  // that the selection listener relies on, cutting exactly one character from the
                  // ID and two from the others.
                  v.addElement(" "+i);
                  v.addElement("  "+rs.getString("CD"));
                  v.addElement("  "+rs.getDouble("CQ"));
                  rowData.addElement(v);
      
              }
              }
          }
         }catch(Exception e){
            e.printStackTrace();
            }finally{
                try{
                    if(rs!=null) rs.close();
                    if(pstmt!=null) pstmt.close();
                    if(conn!=null) conn.close();
            }catch(SQLException e){
                    e.printStackTrace(); 
            }
    }
   
Vector     columnNames = new Vector();
columnNames.addElement("ID");
columnNames.addElement("Élément de coût");
columnNames.addElement("Quantité");

final JTable table2 = new JTable(rowData, columnNames) {
  
        @Override
        public boolean isCellEditable(int row, int col) {
            return false;
        }

	// Returning true lets the table stretch to the height of a taller viewport; outside a
	// viewport, or once the rows are taller, it keeps its own height.
	public boolean getScrollableTracksViewportHeight() {
		Container parent;

		parent = getParent();
		if (!(parent instanceof JViewport)) {
			return false;
		}
		return getPreferredSize().height < parent.getHeight();
}
};
// With auto-resize off, the preferred widths set below (50, 420 and 100 pixels) are kept instead
// of being squeezed to the available width.
table2.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);



 int vColIndex = 0;
 TableColumn col = table2.getColumnModel().getColumn(vColIndex);
 int width = 50;
 col.setPreferredWidth(width);

 vColIndex=1;
 TableColumn col2 = table2.getColumnModel().getColumn(vColIndex);
  width = 420;
 col2.setPreferredWidth(width);  
 vColIndex=2;
 TableColumn col3 = table2.getColumnModel().getColumn(vColIndex);
  width = 100;
 col3.setPreferredWidth(width);



table2.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);


table2.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
ListSelectionModel rowSM = table2.getSelectionModel();
rowSM.addListSelectionListener(new ListSelectionListener() {
    public void valueChanged(ListSelectionEvent e) {

        ListSelectionModel lsm = (ListSelectionModel)e.getSource();
        // Clearing the selection leaves Mid, Mat and qty holding the values from the previous
        // selection.
        if (lsm.isSelectionEmpty()) {
            System.out.println("No rows are selected.");
            } else {
                int SRow = lsm.getMinSelectionIndex();        
                // Example: cells " 7", "  C12" and "  3.5" give Mid 7, Mat "C12" and qty "3.5".
                Mid= Integer.parseInt(table2.getValueAt(SRow, 0).toString().substring(1));
                Mat= table2.getValueAt(SRow, 1).toString().substring(2);
                qty= table2.getValueAt(SRow, 2).toString().substring(2);
           }
}
});
        //Set the color for the grid

        table2.setGridColor(new Color(210,230,250));

        //set the row height for each row.
        table2.setRowHeight(20);

        // get the headers in the JTable.
        header = table2.getTableHeader();
        header.setOpaque(true);
        header.setFont(new java.awt.Font("ARIAL",Font.PLAIN,11));
        // The header is fixed at 710 by 20 pixels, wider than the 570 pixels the three columns
        // take.
        header.setSize(710, 20);
        header.setPreferredSize(new Dimension(710,20));
        //set background color.
        header.setBackground(new Color(172,201,232));
        table2.setOpaque(true);
        return table2;

}
}
