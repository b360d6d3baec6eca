/*
 * Simulates an adjustable stabilised power supply feeding a resistor, drawn as an AWT applet with
 * a voltage–current graph. Mouse handlers turn the two dials (voltage and current limit) and drag
 * the two sliders (load resistance and maximum power), storing the settings in fields shared with
 * the drawing code. Each repaint then redraws everything into an off-screen image: background and
 * axes, then the mode, operating point and power, then the power hyperbola and dial markers, then
 * the sliders. The result is copied to the screen in one step. Voltages and currents are kept in
 * graph pixels: 20 px per volt and 400 px per ampere.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

public class alim_stab extends Applet implements Runnable {

  	/**
  	 * cXU/cYU and cXI/cYI are the centres of the voltage and current dials; sX/sY hold the last
  	 * mouse position, which the hit tests and the angle calculation read.
  	 */
  	int   cXU = 431, cXI = 528, cYU = 96, cYI = 96, sX, sY, sXf, sYf;
  	double Ux;
    int   XR = 512, XP = 512;
    int   width = 600, height = 380;
  	/**
  	 * Graph origin in applet pixels; y grows downward, so points are plotted as Yo minus a value.
  	 */
  	int   Xo = 30, Yo = 350;
  	/**
  	 * Load resistance in ohms, always equal to the R slider's position (2 to 100) once that slider
  	 * has been dragged.
  	 */
  	int   R = 50;
   	double Pmax = 3.0, P;
  	/**
  	 * Uo and Io are the dial settings in graph pixels (0–300 and 8–300 once a dial is turned), so
  	 * Uo/20 is volts and Io/400 is amperes; Ur/Ir are the computed operating point in the same
  	 * units.
  	 */
  	double   Uo = 200, Io = 200.0, Ur, Ir;
  	int i;
  	/**
  	 * One row per slider {x, y, thumb offset}; row 0 is R, row 1 is Pmax, and each offset runs
  	 * from 0 to 100 along the track.
  	 */
  	int   Xcur[][] = {{470,Yo-207,50},{470,Yo-182,50}};
  	/**
  	 * regl_* record which control the current press grabbed, so drags only change that control;
  	 * G_U is true when the supply is in voltage mode.
  	 */
  	boolean regl_U = false, regl_I = false, regl_R = false, regl_P = false,
  			help = false, G_U = true;
  	Color bleu = new Color(10,73,136), marr = new Color(203,85,14),
  	      noir = new Color(39,39,39),  rouge = new Color(204,0,0),
  	      violet = new Color(131,87,175), vert = new Color(0,128,128),
  	      BG = new Color(241,237,230), bleu2 = new Color(15,141,250),
  	      violet2 = new Color(232,157,204);

  	Color Xcr[] = {bleu, violet};
  	Color Xcr2[] = {bleu2, violet2};


  	Image ima, AS, schema, aide, curseur;
    Font fSS0, fSS1, fSSmax;
    Graphics g, h;
    Label labR, labPmax, labP1, labP2, labAS1;
    FontMetrics fm;

    /**
     * On a press, every grab flag is cleared and then set again only for the control under the
     * pointer: a dial ring, a slider thumb box or the help icon.
     */
    static class MHandler extends MouseAdapter { public void mousePressed(MouseEvent e) { outer.sX = e.getX();
            outer.sY = e.getY();
            outer.regl_U = false;
            outer.regl_I = false;
            outer.regl_R = false;
            outer.regl_P = false;
            outer.regl_U = outer.select_U(outer.cXU,outer.cYU, 13, 16);
            outer.regl_I = outer.select_U(outer.cXI,outer.cYI, 13, 16);
            if (outer.select_X(outer.width-30, outer.height-30, 20, 30)) outer.help = true;
            if (outer.select_X(outer.Xcur[0][0]+outer.Xcur[0][2]-7,outer.Xcur[0][1]-4,14,16)) outer.regl_R = true;
            if (outer.select_X(outer.Xcur[1][0]+outer.Xcur[1][2]-7,outer.Xcur[1][1]-4,14,16)) outer.regl_P = true;
            outer.repaint(); }

        public void mouseReleased(MouseEvent e) { outer.regl_U = false;
            outer.regl_I = false;
            outer.regl_R = false;
            outer.regl_P = false;
            outer.help = false;
            // Snaps the Pmax slider to 0, 50 or 100 (a drag already pushes 70 and above to 100),
            // so Pmax = 1 + (int)(0.04·pos) gives only 1, 3 or 5 W. The starting offset of 50
            // matches the initial Pmax of 3.
            if (outer.Xcur[1][2] <   0) outer.Xcur[1][2] =  0;
            if (outer.Xcur[1][2] <  30) outer.Xcur[1][2] =  0;
            if (outer.Xcur[1][2] >= 30 && outer.Xcur[1][2]<70) outer.Xcur[1][2] = 50;
            outer.Pmax = 1 + (int)(0.04*outer.Xcur[1][2]);
            outer.repaint(); }

        MHandler(alim_stab alim) { outer = alim;
            
        }

        private final alim_stab outer; }

    static class MMHandler extends MouseMotionAdapter { public void mouseDragged(MouseEvent e) { outer.sX = e.getX();
    	    outer.sY = e.getY();
            if (outer.regl_U || outer.regl_I)
            {
            	if (outer.regl_U) outer.calc_alpha(outer.cXU, outer.cYU);
            	if (outer.regl_I) outer.calc_alpha(outer.cXI, outer.cYI);
            }
            if (outer.regl_R)
            { outer.Xcur[0][2] = outer.sX-outer.Xcur[0][0];
              if (outer.Xcur[0][2] < 2) outer.Xcur[0][2] = 2;
              if (outer.Xcur[0][2]> 100) outer.Xcur[0][2] = 100;
              outer.R = outer.Xcur[0][2];
            }
            if (outer.regl_P)
            { outer.Xcur[1][2] = outer.sX-outer.Xcur[1][0];
              if (outer.Xcur[1][2] >= 70) outer.Xcur[1][2] = 100;
              if (outer.Xcur[1][2] > 100) outer.Xcur[1][2] =   100;
            }
            outer.repaint(); }

        MMHandler(alim_stab alim) { outer = alim;
            
        }

        private final alim_stab outer; }


    double alphU, alphI;
    /**
     * Sets up the off-screen buffer at the applet's size, with h as its Graphics that all drawing
     * methods use. It also loads the images, switches off layout so labels are placed by absolute
     * bounds, and attaches the mouse handlers.
     */
    public void init() {

    	    width  = getSize().width;
    	    height = getSize().height;
    	    AS  = getImage(getCodeBase(), "as.gif");
    	    schema  = getImage(getCodeBase(), "schema.gif");
    	    curseur = getImage(getCodeBase(), "curs14.gif");
    	    aide = getImage(getCodeBase(), "aide.gif");
    	    fSS0   = new Font("Helvetica", Font.PLAIN, 12);
    	    fSS1   = new Font("Helvetica", Font.BOLD, 13);
    	    fSSmax = new Font("Helvetica", Font.BOLD, 16);
    	    g = getGraphics();
    	    ima = createImage (width,height);
            h = ima.getGraphics();
            setLayout (null);
            addMouseListener(new MHandler(this));
            addMouseMotionListener(new MMHandler(this));

    }

    /**
     * Creates the text labels each time the applet starts; stop() removes them again, and
     * courbes() rewrites their text on every repaint.
     */
    public void start () {
   	    labR = new Label("",Label.CENTER);
   	    labR.setForeground(bleu);
   	    add_comp(labR,BG,Xo+320,Yo-210,110,15);
   	    labPmax = new Label("Pmax (R) = "+P+" W",Label.CENTER);
   	    labPmax.setFont(fSS0);
   	    labPmax.setForeground(bleu);
   	    add_comp(labPmax,BG,Xo+320,Yo-185,110,15);
   	    labP1 = new Label("Puissance dissipée dans R :",Label.CENTER);
   	    labP1.setFont(fSS0);
   	    labP1.setForeground(bleu);
   	    add_comp(labP1,BG,Xo+330,Yo-160,165,20);
   	    labP2 = new Label("",Label.CENTER);
   	    labP2.setFont(fSS1);
   	    labP2.setForeground(bleu);
   	    add_comp(labP2,Color.orange,Xo+500,Yo-160,50,20);
   	    labAS1 = new Label("L'alimentation stabilisée fonctionne en :",Label.CENTER);
   	    labAS1.setFont(fSS0);
   	    labAS1.setForeground(bleu);
   	    add_comp(labAS1,BG,Xo+330,Yo-135,225,15);
    }

    public void stop () {
     	    removeAll();

    }

    public void run () {
     	   
    }


    /**
     * Clears the frame and draws the axes, a dotted grid every 100 px (5 V and 0.25 A) and the
     * help icon. The white rectangle covers every (i, u) the supply can deliver with the current
     * dial settings.
     */
    void fond() {

	    h.setColor(bleu);
	    h.fillRect(0,0,width,height);
	    h.setColor(BG);
	    h.fillRect(2,2,width-4, height-4);
	    h.draw3DRect(10,10,width-20,height-20,false);
	    h.setColor(Color.white);
	    h.fillRect(Xo,Yo-(int)Uo,(int)Io,(int)Uo);
	    h.setColor(bleu);
	    vecteur(h,Xo,Yo,Xo+330,Yo,true);
	    vecteur(h,Xo,Yo,Xo,30,true);
	    for(i=1; i<=3; i++)
	    pointill(Xo,Yo-100*i,Xo+300,Yo-100*i,5,noir);
	    for(i=1; i<=3; i++)
	    pointill(Xo+100*i,Yo,Xo+100*i,Yo-300,5,noir);
	    h.setFont(fSS0);
	    h.setColor(bleu);
	    h.drawString("u",16,35);
	    h.drawString("(V)",36,35);
	    h.drawString("i (A)",Xo+330,Yo+15);
	    h.drawString("0,750",Xo+285,Yo+15);
	    h.drawString("0,500",Xo+185,Yo+15);
	    h.drawString("0,250",Xo+85,Yo+15);
	    h.drawString("0",Xo,Yo+15);
	    h.drawString("5",Xo-15, Yo-95);
	    h.drawString("10",Xo-20, Yo-195);
	    h.drawString("15",Xo-20, Yo-295);
	    h.drawImage(aide,width-30,height-30,this);

    }

    /**
     * Works out the operating mode, operating point and power, draws the limit lines, the load
     * line and the markers, and updates the labels.
     */
    void courbes() {

   	    String text0 = "générateur de TENSION", text1 = "générateur de COURANT";

   	    h.setFont(fSS1);
   	    fm = getFontMetrics(fSS1);
   	    if (help)
   	    {
   	     h.setColor(Color.orange);
   	     String texte = "Pour modifier les réglages de l'A.S., déplacer le repère blanc avec la souris (BD enfoncé)";
   	     h.fillRect(10,10,width-20,22);
         h.setColor(rouge);
         int xloc = (width-20 -fm.stringWidth(texte))/2;
   	     h.drawString(texte,10+xloc,25);
   	    }
   	    else
   	    {
   	     h.setColor(bleu);
   	     h.fillRect(60,10,width-120,22);
 	  	 h.setColor (Color.white);
 	  	 String texte = "Utilisation d'une alimentation stabilisée réglable en tension et en courant";
 	  	 int xloc = (width-60 -fm.stringWidth(texte))/2;
 	  	 h.drawString(texte,30+xloc,25);
   	    }
     
        // Voltage mode holds when the current at the voltage setting, R·I, would reach or exceed
        // the voltage setting. For example, Uo=200 (10 V), Io=200 (0.5 A), R=50 gives 25 ≥ 10, so
        // voltage mode, with Ir = 200·20/50 = 80 px (0.2 A) and P = 200²/(400·50) = 2 W.
        G_U = !( R*Io/400.0 < Uo/20.0 );
        if (G_U)
        {
        h.setColor(vert);
 	    traitEpais(Xo,Yo+1-(int)Uo,Xo+(int)Io,Yo+1-(int)Uo);
 	    traitEpais(Xo,Yo-1-(int)Uo,Xo+(int)Io,Yo-1-(int)Uo);
 	    h.setColor(rouge);
 	    h.drawLine(Xo+(int)Io,Yo,Xo+(int)Io,Yo-(int)Uo);
        }

       else
       {
       	h.setColor(vert);
     	h.drawLine(Xo,Yo-(int)Uo,Xo+(int)Io,Yo-(int)Uo);
     	h.setColor(rouge);
     	traitEpais(Xo-1+(int)Io,Yo,Xo-1+(int)Io,Yo-(int)Uo);
     	traitEpais(Xo+1+(int)Io,Yo,Xo+1+(int)Io,Yo-(int)Uo);
       }

       h.setColor(Color.orange);
       // Load line u = R·i in pixels is y = R·x/20. It is drawn out to x=310 when that stays under
       // 310 px high, and otherwise up to y=310 at x = 6200/R.
       if (R*15 < 310)
       traitEpais(Xo,Yo,Xo+310,Yo-R*15);
       else traitEpais(Xo,Yo,Xo+(int)(6200.0/R),Yo-310);

       if (G_U)
       P = Uo*Uo/(400.0*R);
       else P = Io*Io*R/(400.0*400.0);

       if (G_U)
       {Ir = Uo*20.0/R;
        Ur = Uo;
       }
       else
       {Ir = Io;
        Ur = Io*R/20.0;
       }
       h.setColor(Color.red);
       labR.setText("R = "+R+" Ω");
       labPmax.setText("Pmax (R) = "+Pmax+" W");
       labP2.setText(arrondi(P,2)+" W");
       h.setColor(Color.lightGray);
       traitEpais(Xo-10+(int)Ir,Yo-(int)Ur,Xo+10+(int)Ir,Yo-(int)Ur);
       traitEpais(Xo+(int)Ir, Yo-10-(int)Ur, Xo+(int)Ir, Yo+10-(int)Ur);
       if (G_U)
       {
		h.setColor(vert);
     	int xloc0 = (width-(Xo+360) -fm.stringWidth(text0))/2;
        h.drawString(text0,Xo+350+xloc0,Yo-105);
        
       }
       else
       {h.setColor(rouge);

       int xloc1 = (width-(Xo+360) - fm.stringWidth(text1))/2;
       h.drawString(text1,Xo+350+xloc1,Yo-105);
       }
       
       if (P > Pmax)
       {
       h.setColor(rouge);
 	   h.setFont(new Font("Helvetica", Font.BOLD, 12));
 	   h.drawString("P est supérieur à Pmax !",Xo+30,Yo-120);
 	   // Current at which R·I² equals Pmax; the second cross marks where the load line meets the
 	   // power limit.
 	   double  Im = 400.0*Math.sqrt(Pmax/R);
 	   traitEpais(Xo-10+(int)Im,Yo-(int)(R*Im/20.0),Xo+10+(int)Im,Yo-(int)(R*Im/20.0));
 	   traitEpais(Xo+(int)Im,Yo+10-(int)(R*Im/20.0),Xo+(int)Im,Yo-10-(int)(R*Im/20.0));
       }

       h.setFont(fSSmax);
       h.setColor(vert);

       String s = arrondi(Ur/20.0,1);
       // Pads voltages under 10 V with a leading zero, so readouts like 05,0 V keep the same
       // width.
       if (Ur/20.0 < 10) s = "0"+s;
       h.drawString(s+" V",Xo+377,Yo-298);

       h.setColor(rouge);

       s = arrondi(Ir/400.0,2)+" A";
       h.drawString(s,Xo+474,Yo-298);

    }

    void curseurs() {
  		for (i=0;i<2;i++)
 		 curseur1(h,Xcur[i][0],Xcur[i][1],100,5,Xcur[i][2],Xcr[i],Xcr2[i],0);
    }

    /**
     * Draws the hyperbola u·i = Pmax. Step i is at x = 2i px (i/200 A), where u = 200·Pmax/i V, or
     * 4000·Pmax/i px. Segments whose start lies above 310 px are skipped, which clips the steep
     * end. It then draws the schematic, the supply picture, the dial markers and the mode lamp;
     * the lamp needs the G_U that courbes() set earlier.
     */
    void  courbes1(){
  	
  	h.setFont(fSS0);
    int x_P, y_PR, i = 0;
    x_P = (int) (Math.sqrt(Pmax/R)*400);
    y_PR = (int) (Math.sqrt(Pmax*R)*400);
    h.setColor(violet);

    int [] x = new int[157];
    int [] y0 = new int[157];

    for (i = 1; i < 156; i++)
    {
     x[i] = i;
     y0[i] = (int) (Pmax*4000./i);
    }
    for (i = 2; i < 155; i++)
    {
     if (y0[i] < 310)
 	 h.drawLine(Xo+2*x[i],Yo-y0[i],Xo+2*x[i+1],Yo-y0[i+1]);
    }
    h.drawString("Pmax pour R", Xo+280, Yo-10-(int)(Pmax*4000./157.0));
    h.setColor(Color.white);
    h.fillRect(436,259,103,111);
    h.setColor(rouge);
    h.drawRect(436,259,103,111);
  		   
    h.drawImage(schema,443,260,this);
    h.setFont(fSS0);
  	h.drawImage(AS,Xo+360,Yo-318,this);
    place_rep(h);
  	if (G_U)
  	{
       h.setColor(vert);
       h.fillOval(377,40,14,14);
  	}
  	else
  	{
  	 h.setColor(rouge);
     h.fillOval(474,40,14,14);
  	}

     
  	}

    /**
     * True when the pointer lies in the ring between dmin and dmin+dif from the centre; for the
     * dials that means 13 to 29 px, so the centre and the area outside the ring do not grab.
     */
    public boolean select_U(int cX, int cY, double dmin, double dif)
    {
  		int dX = sX-cX;
  		int dY = sY-cY;
  		double d = Math.sqrt(dX*dX+dY*dY);
  		return (d > dmin && d < dmin + dif);
    }  


    /**
     * Converts the pointer's angle around the grabbed dial into a setting. The angle is turned so
     * that pointing left gives 60, up gives 150 and right gives 240, increasing clockwise. Results
     * from 300 to 330 clamp to 300, and higher ones wrap to the low stop: 0 for voltage, 8 for
     * current.
     */
    public void calc_alpha(double cX, double cY) {

    	
    	if (regl_U)
    	{
    	alphU = Math.atan2(-sY+cYU,sX-cXU)*180/Math.PI;
    	double alphCU = (180.0-alphU)%360.0;
    	Uo = ( alphCU+60.0)%360.0;
    	if (Uo >300.0 && Uo <= 330.0) Uo = 300.0;
    	if (Uo >330.0 && Uo <= 360.0) Uo = 0.0;
    	}
      if (regl_I)
       {
       	alphI = Math.atan2(-sY+cYI,sX-cXI)*180.0/Math.PI;
       	double alphCI = (180.0-alphI)%360.0;
       	Io = ( alphCI+60.0)%360.0;
       	if (Io >300.0 && Io <= 330.0) Io = 300.0;
       	if (Io >330.0 && Io <= 360.0) Io = 8.0;
       	if (Io >= 0.0 && Io < 8.0) Io = 8.0;
       }

    }     
    
    /**
     * Inverse of calc_alpha: rebuilds each dial angle from Uo/Io and draws a white dot 20 px from
     * the dial centre. For example, Uo=60 gives 180°, a dot to the left.
     */
    void place_rep(Graphics h)
    {
     alphU = (Uo-60.0)%360.0;
  	 alphU = (180.0 - alphU)%360.0;
  	 alphI = (Io-60.0)%360.0;
  	 alphI = (180.0 - alphI)%360.0;
  	 h.setColor(Color.white);
     h.fillOval(cXU-3+(int)(20.0*Math.cos(alphU*Math.PI/180.0)),cYU-3-(int)(20.0*Math.sin(alphU*Math.PI/180.0)),7,7);    		 
  	 h.fillOval(cXI-3+(int)(20.0*Math.cos(alphI*Math.PI/180.0)),cYI-3-(int)(20.0*Math.sin(alphI*Math.PI/180.0)),7,7);
    }

    void add_comp(Component N, Color coul, int cX, int cY, int w, int h) {
  	                      N.setBounds(cX,cY,w,h);
  	                      N.setFont(fSS0);
  	                      N.setBackground(coul);
  	                      add(N);
    }

    /**
     * Rectangle hit test on the last mouse position, used for the help icon and the slider thumbs.
     */
    public boolean select_X(int cX, int cY, int w, int h) {
   	    return new Rectangle(cX,cY,w,h).contains(sX,sY);
    }

    /**
     * Draws a horizontal slider: a track lx wide, a shaded fill up to curs, a thick line that
     * starts at the track start when rempl is 0 and at its midpoint otherwise, tick marks at 0,
     * half and full, and a pentagon thumb with an image at xx+curs.
     */
    public void curseur1(Graphics h,int xx,int yy,int lx,int ly,int curs,
   		  		     Color col,Color col2,int rempl) {

     int lc = 10,   hc0 = 8 , hc = 11;
     int dc = lc/2, dhc = 3;
  	 int curX[] = new int[5];
  	 int curY[] = new int[5];
  	 int xx0 = xx+curs;

  	 h.setColor(Color.lightGray);
  	 traitEpais(xx+2,yy+2,xx+lx,yy+2);
  	 h.setColor(col2);
  	 h.fillRect(xx+2,yy,curs,ly);
  	 h.setColor(col);
  	 if (rempl == 0) traitEpais(xx+2,yy+4,xx+curs,yy+4);
     else traitEpais(xx+lx/2,yy+4,xx+curs,yy+4);
     h.setColor(Color.darkGray);
     h.drawRoundRect(xx,yy,lx,ly,2,2);

  	 curX[0] = xx0-dc;
  	 curX[1] = xx0+dc;
  	 curX[2] = xx0+dc;
  	 curX[3] = xx0;
  	 curX[4] = xx0-dc;

  	 curY[0] = yy-dhc;
  	 curY[1] = yy-dhc;
  	 curY[2] = yy-dhc+hc0;
  	 curY[3] = yy-dhc+hc;
  	 curY[4] = yy-dhc+hc0;

     h.setColor(Color.gray);
     h.drawLine(xx,yy+ly+2,xx,yy+ly+6);
     h.drawLine(xx+lx/2,yy+ly+2,xx+lx/2,yy+ly+6);
     h.drawLine(xx+lx,yy+ly+2,xx+lx,yy+ly+6);

  	 h.fillPolygon(curX,curY, 5);
  	 h.setColor (Color.darkGray);
  	 h.drawPolygon(curX,curY, 5);
  	 h.drawImage(curseur,xx+curs-7,yy-3,this);

    }

    /**
     * Splits the segment into n pieces of about dp pixels and draws every other one; segments
     * shorter than dp give n=0 and draw nothing.
     */
    void pointill(int xi,int yi, int xf, int yf, int dp, Color col) {

   	    double dx = xf-xi, dy = yf-yi;
   	    double k = Math.sqrt(dx*dx+dy*dy);
   	    int n = (int) (k / dp);
   	    h.setColor(col);
   	    for (int i=0; i<n; i+=2)
   	    h.drawLine((int)(xi+i*dx/n),   (int)(yi+i*dy/n),
   	               (int)(xi+(i+1)*dx/n),(int)(yi+(i+1)*dy/n));
     }

    /**
     * Formats d with p decimals and a comma separator, using the rounded absolute value as a digit
     * string. For example, 3.14159 with p=2 becomes 314 and then "3,14"; 0.05 becomes "5", padded
     * to "05", and then "0,05".
     */
    String arrondi(double d, int p) {
     	
        int d01 = Math.abs((int)Math.round(d*Math.pow(10,p)));
        String s1 =d01+""; int d1 = s1.length();
        while(d1<p){
           s1 = "0"+s1;
           d1 = s1.length();
        }
        String s = s1.substring(0,d1-p);
        if(d1-p == 0 ) s = "0";
        String s2 = s1.substring(d1-p,d1);
        if (d >= 0) s= s+","+s2;
        if (d < 0)  s= "-"+s+","+s2;
        return s;
   }

    /**
     * Draws a 2-pixel line by repeating it offset by one pixel across its main direction: down for
     * flat lines, right for steep ones.
     */
    public void traitEpais(int i, int j, int k, int l) {

        h.drawLine(i,j,k,l);
        if (Math.abs(k-i) > Math.abs(l-j))
    	h.drawLine(i,j+1,k,l+1);
        else h.drawLine(i+1,j,k+1,l);		

    }

    /**
     * Draws a line from (i,j) to (k,l) with a 10 px arrowhead made of two strokes at ±0.3 rad. dy
     * is flipped to match the screen's downward y, and no head is drawn when both spans are under
     * 8 px. Nothing at all is drawn when k or l is 0.
     */
    public void vecteur(Graphics h,int i, int j,int k,int l,boolean Epais) {

    	if (k != 0 && l != 0)
  	  {	 
  	   double angle0 = .3, dvect = 10;
  	   double dx = k-i, dy = j-l;
  	   if (Epais) traitEpais(i,j,k,l);
  	   else h.drawLine(i,j,k,l);
   	   double d = Math.atan2(dy,dx);
  	   if  (Math.abs(k-i)<8 && Math.abs(l-j)<8) return;
  	   i = (int)(k-dvect*Math.cos(d+angle0)+.5);
  	   j = (int)(l+dvect*Math.sin(d+angle0)+.5);
  	   if (Epais) traitEpais(i,j,k,l);
  	   else h.drawLine(i,j,k,l);
  	   i = (int)(k-dvect*Math.cos(d-angle0)+.5);
       j = (int)(l+dvect*Math.sin(d-angle0)+.5);
       if (Epais) traitEpais(i,j,k,l);
       else h.drawLine(i,j,k,l);
      }
    }

    /**
     * Delegates to update, so the screen is never cleared before the buffered image is copied over
     * it.
     */
    public void paint(Graphics g) {
        update(g);
    }
    
    /**
     * The order matters: fond() clears the buffer, courbes() sets G_U, P and the operating point
     * that courbes1() reads, and the sliders are drawn last so they stay on top.
     */
    public void update(Graphics g) {
    	fond();
        courbes();
        courbes1();
        curseurs();
        g.drawImage(ima,0,0,this);
    }
}
