package cff;

import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.Window;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Scanner;

import org.jdesktop.application.Application;
import org.jdesktop.application.SingleFrameApplication;

public class CFFApp extends SingleFrameApplication
{

    @Override
    protected void startup()
    {
        // The trial check: an unregistered copy opens no window once its 30 days are over. end()
        // skips the shutdown that would store the state of the main frame, never shown.
        if (!CheckStatus.status && FreeTrial.FreePeriod > 30)
        {
            new MsgBox(new Frame(), "La période d'essai est terminée. Pour acheter le programme : "
                    + Affiliates.testReadEnum(), true);
            end();
            return;
        }
        show(new CFFView(this));

    }

    @Override
    protected void configureWindow(Window root)
    {
    }

    public static CFFApp getApplication()
    {
        return Application.getInstance(CFFApp.class);
    }

    /**
     * Creates the tables of schema.sql in the Costs database of the current folder, and the
     * licence row of VISTA, unless VISTA is there already; a later start keeps the data.
     */
    static void createDatabase() throws Exception {
        Class.forName("org.apache.derby.jdbc.EmbeddedDriver");
        Connection conn = DriverManager.getConnection("jdbc:derby:Costs;create=true;user=app;password=app;");
        try {
            ResultSet tables = conn.getMetaData().getTables(null, "APP", "VISTA", null);
            boolean created = tables.next();
            tables.close();
            if (created)
                return;
            InputStream in = CFFApp.class.getResourceAsStream("schema.sql");
            String script = new Scanner(in, "UTF-8").useDelimiter("\\A").next().replaceAll("(?m)^--.*$", "");
            in.close();
            Statement st = conn.createStatement();
            for (String sql : script.split(";"))
                if (sql.trim().length() > 0)
                    st.executeUpdate(sql);
            st.close();
        } finally {
            conn.close();
        }
    }

    /**
     * The splash screen and both checks run before launch, so they block startup. Any exception
     * thrown by launch ends the program with exit status 0 after a beep.
     */
    public static void main(String[] args)
    {
        SplashScreen splashScreen =
            new SplashScreen("con5.jpg");
        splashScreen.setAlwaysOnTop(true);
        // The splash screen is shown for 2000 ms.
        splashScreen.open(2000);

        try {
            createDatabase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        new CheckStatus();
        new FreeTrial();
        try
        {

            launch(CFFApp.class, args);
        }

        catch (Exception e)
        {
            Toolkit.getDefaultToolkit().beep();
            System.exit(0);
        }
    }
}
