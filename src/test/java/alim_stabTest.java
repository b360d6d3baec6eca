import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Proxy;
import java.net.URL;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.*;

/**
 * Plays the applet host's part: the applet at 600 × 380 in a shown Frame, its codebase the folder
 * of the images, then init() and start(). The mouse goes through dispatchEvent, so the applet's
 * own MHandler and MMHandler handle it, and update() computes the state read here. All of it runs
 * on the event thread, where the applet's own repaints run too.
 */
public class alim_stabTest {

    Frame cadre;
    alim_stab a;

    @Before
    public void demarrer() throws Exception {
        URL base = new File("src/main/web/").toURI().toURL();
        AppletContext contexte = (AppletContext) hote(AppletContext.class, base, null);
        AppletStub stub = (AppletStub) hote(AppletStub.class, base, contexte);
        surEDT(() -> {
            cadre = new Frame("alim_stab");
            cadre.setLayout(null);
            cadre.setSize(600, 380);
            a = new alim_stab();
            a.setBounds(0, 0, 600, 380);
            a.setStub(stub);
            cadre.add(a);
            cadre.setVisible(true);
            a.init();
            a.start();
            a.update(a.getGraphics());
        });
    }

    /** The host's stub and context: the codebase, and images read through the Toolkit. */
    static Object hote(Class<?> type, URL base, AppletContext contexte) {
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (p, m, args) -> {
            switch (m.getName()) {
                case "getCodeBase": case "getDocumentBase": return base;
                case "getAppletContext": return contexte;
                case "getImage": return Toolkit.getDefaultToolkit().getImage((URL) args[0]);
                case "isActive": return true;
                default: return null;
            }
        });
    }

    @After
    public void arreter() throws Exception {
        surEDT(() -> { a.stop(); cadre.dispose(); });
    }

    static void surEDT(Runnable r) throws Exception {
        EventQueue.invokeAndWait(r);
    }

    void souris(int id, int x, int y) throws Exception {
        surEDT(() -> {
            a.dispatchEvent(new MouseEvent(a, id, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK,
                    x, y, 1, false, MouseEvent.BUTTON1));
            a.update(a.getGraphics());
        });
    }

    /** Presses at (x0, y0), drags to (x1, y1) and releases there. */
    void glisser(int x0, int y0, int x1, int y1) throws Exception {
        souris(MouseEvent.MOUSE_PRESSED, x0, y0);
        souris(MouseEvent.MOUSE_DRAGGED, x1, y1);
        souris(MouseEvent.MOUSE_RELEASED, x1, y1);
    }

    @Test
    public void demarreAuxPremiersReglages() {
        assertEquals(600, a.width);
        assertEquals(380, a.height);
        assertTrue(a.G_U);
        assertEquals("10,0", a.arrondi(a.Ur / 20.0, 1));
        assertEquals("0,20", a.arrondi(a.Ir / 400.0, 2));
        assertEquals("2,00 W", a.labP2.getText());
        assertEquals("R = 50 Ω", a.labR.getText());
        assertEquals("Pmax (R) = 3.0 W", a.labPmax.getText());
    }

    @Test
    public void boutonTensionRegleU() throws Exception {
        // The mark sits at 40° for 10 V; pointing left gives 60 px, 3 V.
        glisser(446, 83, 411, 96);
        assertEquals(60.0, a.Uo, 1e-9);
        assertTrue(a.G_U);
        assertEquals(60.0, a.Ur, 1e-9);
        assertEquals("0,18 W", a.labP2.getText());
    }

    @Test
    public void boutonCourantPasseEnGenerateurDeCourant() throws Exception {
        // Pointing left gives 60 px, 0.15 A; 50 Ω × 0.15 A = 7.5 V, under the 10 V set.
        glisser(543, 83, 508, 96);
        assertEquals(60.0, a.Io, 1e-9);
        assertFalse(a.G_U);
        assertEquals(60.0, a.Ir, 1e-9);
        assertEquals("7,5", a.arrondi(a.Ur / 20.0, 1));
        // P = R·i² = 50 × 0.15² = 1.125 W, under Pmax.
        assertEquals("1,13 W", a.labP2.getText());
        assertTrue(a.P < a.Pmax);
    }

    @Test
    public void curseurRRegleLaCharge() throws Exception {
        glisser(520, 146, 490, 146);
        assertEquals(20, a.R);
        assertEquals("R = 20 Ω", a.labR.getText());
        assertEquals("5,00 W", a.labP2.getText());
    }

    @Test
    public void curseurPmaxSeCaleAuRelachement() throws Exception {
        glisser(520, 171, 560, 171);
        assertEquals(5.0, a.Pmax, 1e-9);
        assertEquals("Pmax (R) = 5.0 W", a.labPmax.getText());
    }

    @Test
    public void aideTantQueLeBoutonEstEnfonce() throws Exception {
        BufferedImage ima = (BufferedImage) a.ima;
        souris(MouseEvent.MOUSE_PRESSED, 580, 365);
        assertEquals(java.awt.Color.orange.getRGB(), ima.getRGB(300, 11));
        souris(MouseEvent.MOUSE_RELEASED, 580, 365);
        assertEquals(a.bleu.getRGB(), ima.getRGB(300, 11));
    }

    @Test
    public void arretEtRedemarrageSansDoublons() throws Exception {
        surEDT(() -> { a.stop(); a.start(); });
        assertEquals(5, a.getComponentCount());
        assertEquals(1, a.getMouseListeners().length);
        assertEquals(1, a.getMouseMotionListeners().length);
        glisser(520, 146, 490, 146);
        assertEquals("R = 20 Ω", a.labR.getText());
        assertEquals("5,00 W", a.labP2.getText());
    }

    @Test
    public void unClicHorsDesReperesNeChangeRien() throws Exception {
        glisser(431, 90, 411, 96);   // inside the knob, within its ring
        glisser(300, 200, 350, 250);
        assertEquals(200.0, a.Uo, 1e-9);
        assertEquals(200.0, a.Io, 1e-9);
        assertEquals(50, a.R);
        assertEquals(3.0, a.Pmax, 1e-9);
    }

    @Test
    public void RResteEntre2Et100() throws Exception {
        glisser(520, 146, 400, 146);
        assertEquals(2, a.R);
        glisser(472, 146, 700, 146);
        assertEquals(100, a.R);
    }

    @Test
    public void PmaxSeCaleSur1Ou3W() throws Exception {
        glisser(520, 171, 485, 171);   // 15: under 30, snaps to 0
        assertEquals(0, a.Xcur[1][2]);
        assertEquals(1.0, a.Pmax, 1e-9);
        glisser(470, 171, 510, 171);   // 40: snaps to 50
        assertEquals(50, a.Xcur[1][2]);
        assertEquals(3.0, a.Pmax, 1e-9);
    }

    @Test
    public void zoneMorteDuBoutonTension() throws Exception {
        glisser(446, 83, 434, 116);   // 321 px: pinned at 15 V
        assertEquals(300.0, a.Uo, 1e-9);
        glisser(451, 96, 428, 116);   // 338 px: drops to 0
        assertEquals(0.0, a.Uo, 1e-9);
    }

    @Test
    public void courantJamaisSous2centiemes() throws Exception {
        glisser(543, 83, 517, 112);   // 4 px
        assertEquals(8.0, a.Io, 1e-9);
        glisser(508, 112, 522, 115);  // 347 px
        assertEquals(8.0, a.Io, 1e-9);
    }

    @Test
    public void arrondiEcritAvecUneVirgule() {
        assertEquals("3,14", a.arrondi(3.14159, 2));
        assertEquals("0,05", a.arrondi(0.05, 2));
        assertEquals("-1,50", a.arrondi(-1.5, 2));
    }
}
