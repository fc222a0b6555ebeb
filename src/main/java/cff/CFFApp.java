package cff;

import java.awt.Toolkit;
import java.awt.Window;

import org.jdesktop.application.Application;
import org.jdesktop.application.SingleFrameApplication;

public class CFFApp extends SingleFrameApplication
{

    @Override
    protected void startup()
    {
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
