package com.seltaNor.tictactoe;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

public class JuegoView extends View implements Runnable,View.OnKeyListener{

	private PanelI p;
	private TicTacToeEngine Ai;
	// Read by the Ai thread while the UI thread changes them: volatile so it sees each change.
	private volatile Jugador j1,j2,jugador;

	private volatile boolean finpartida, playagain;
	private Rect Rback, Rreset;
	private int anchopantalla,altopantalla;
	private int tamcasilla,playagaindelay;
	private Paint paint,lineaganadora;

	private Rect rectficha;
	private Bitmap cuadricula, circulo, cruz,botonback,botonreset;	
	private final int padX=0,padY=0;

	private Activity ac;
	private int turnoantesdereset;
	private Toast t;

	private Point point; //Casilla pulsada por el telefono
	private Cuadro cuadro; // usado como auxiliar para jugada


	private AlertDialog.Builder alertdialogbuilder;
	private TicTacToeEngine.Ganador ganador; //puede ser NULL
	private Thread hilo;

	private float densidad_escalado;
	private IncDec_Vector contadorPartidas=null; //marcador


	public JuegoView(Context context,AttributeSet as) {
		super(context,as);

		paint = new Paint();
		paint.setColor(Color.WHITE);	

		//La densidad escalada se limita a 1.9
		densidad_escalado=context.getResources().getDisplayMetrics().scaledDensity;
		// Scaled density of 2 or more is capped at 1.9, so text, stroke and insets stop growing on
		// very dense screens.
		if(densidad_escalado>=2)densidad_escalado=1.9f;

		paint.setTextSize(30*densidad_escalado); 	
		Typeface tf= Typeface.createFromAsset(context.getAssets(), "fonts/StreetwiseBuddy.ttf");
		paint.setTypeface(tf);
		paint.setShadowLayer(10, 5, 7,Color.BLACK);

		lineaganadora=new Paint();
		lineaganadora.setColor(Color.YELLOW);	
		lineaganadora.setShadowLayer(10, 10, 10,Color.BLACK);
		lineaganadora.setStrokeWidth(15*densidad_escalado);
		lineaganadora.setAlpha(200);
		lineaganadora.setAntiAlias(true);
		lineaganadora.setStrokeCap(Paint.Cap.ROUND);
		lineaganadora.setDither(true);

		rectficha=new Rect();


		cuadricula = BitmapFactory.decodeResource(getResources(), R.drawable.cuadricula);
		circulo = BitmapFactory.decodeResource(getResources(), R.drawable.c100);
		cruz = BitmapFactory.decodeResource(getResources(), R.drawable.c101);
		botonback = BitmapFactory.decodeResource(getResources(), R.drawable.botonback);
		botonreset = BitmapFactory.decodeResource(getResources(), R.drawable.botonreset);

		setClickable(true);
		setFocusable(true);
		setFocusableInTouchMode(true);
		setOnKeyListener(this);

		setBackgroundDrawable(getResources().getDrawable(R.drawable.fnd));
		contadorPartidas=new IncDec_Vector(3);
		t= Toast.makeText(context, "", Toast.LENGTH_SHORT);
		t.setGravity(Gravity.CENTER, 0, 0);
		
		resume();

	}


	/**
	 * Indica si se juegan muchas partidas seguidas sin esperar o se pide siempre al final
	 * @param booleano juegaotra vez
	 * */
	public void initAlwaysplay(boolean booleano)
	{
		playagain=booleano;
		// Auto-replay waits 1500 ms so the result toast can be read; otherwise the replay dialog
		// appears after 400 ms.
		if(playagain)playagaindelay=1500;else playagaindelay=400;
	}


	/**
	 *Carga las imagenes de los jugadores a partir de los recursos dentro del proyecto
	 * @param  busto1 boton Circulo,mismo formato que boton2
	 * @param  busto2 boton Cruz,mismo formato que boton1
	 * */

	public void initFichas(int busto1,int busto2)
	{
		circulo = BitmapFactory.decodeResource(getResources(), busto1);
		cruz = BitmapFactory.decodeResource(getResources(), busto2);
	}

	/**calcula los tamanios de los botones a pintar dependiendo de la pantalla*/
	private Rect dimensiones_boton(int a,int b,int ancho,int largo)
	{
		Rect r=new Rect();
		r.left=a;
		r.top=b;
		r.right=r.left+ancho;
		r.bottom=r.top+largo;
		return r;
	}

	public void setAlertDialogBuilder(AlertDialog.Builder builder,Activity activity)
	{
		alertdialogbuilder=builder;
		ac=activity;
	}

	/**Restaura (e instancia) el tablero y el motor de juego
	 * 
	 * */

	public void resume() 
	{	
		// Setting finpartida first stops the AI loop and blocks touches until initJugadores starts
		// the next game.
		finpartida=true;
		p=new Panel();
		Ai=new TicTacToeEngine(p,TipoDificultad.LISTO);
		ganador=null;
		// Remembers whose turn opened this game so reset can give the first move to the same side.
		turnoantesdereset=Jugador.turno;
	}

	public void initJugadores(Jugador a,Jugador b)
	{
		j1=a;
		j2=b;
		Ai.setJugadores(j1, j2);
		if(Jugador.turno==1)jugador=j1;
		if(Jugador.turno==2)jugador=j2;

		if(j1.getTipo().equals(TipoJugador.CPU)|| j2.getTipo().equals(TipoJugador.CPU))
		{
			// Waits up to 2 s for the previous AI thread, which exits once finpartida is true, so
			// two loops never move at once.
			if(hilo!=null)try {
				hilo.join(2000);
			} catch (InterruptedException e) {e.printStackTrace();}			

			// A new thread starts only if the old one has ended; otherwise finpartida is left as
			// it was.
			if(hilo==null||!hilo.isAlive())
			{
				finpartida=false;
				hilo=new Thread(this);
				hilo.setName("Ai_TicTacToe_Thread");
				hilo.start();
			}

		}else{
			// With no CPU player there is no thread; touches alone drive the game.
			finpartida=false;
		}
	}


	@Override
	public void run() {

		// Runs until back, reset, resume or finPartida sets finpartida.
		while(!finpartida)
		{
			//Si el jugador es el ordenador realiza las jugadas Ai
			if(jugador.getTipo().equals(TipoJugador.CPU))
			{
					try {
						//cada compu pensara un tiempo
						Thread.sleep(500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					// A null move means the engine has nothing to play, so only the game state is
					// checked.
					cuadro=Ai.obtenerMovimiento();
					if(cuadro!=null)
					{
						cuadro.valor=jugador.getTipoficha(); //defino que ficha sera (X o O)
						tirar(cuadro);
					}else
					{
						ganador=Ai.ActualizaEstado();
						if(ganador!=null)finPartida(ganador);
					}

				}
			}

		}


	/**
	 * Para lanzar manualmente movimientos (que no sean humanos) a la vista a pintar
	 * @param mCuadro recibe la casilla 'x' 'y' y el identificador del jugador 'v' en este Cuadro
	 * */
	public void tirar(Cuadro mCuadro) {

		// A null move is rejected before it can reach the board.
		if(mCuadro==null)throw new NullPointerException("Opps! La jugada debe contener un movimiento");
		p.SetCuadro(mCuadro);

		ganador=Ai.ActualizaEstado();
		if(ganador!=null)finPartida(ganador);
		// The turn passes even on the winning move. Any turno other than 1 or 2 leaves jugador and
		// turno unchanged.
		switch(Jugador.turno){
		case 1: jugador=j2;Jugador.turno=2;break;
		case 2: jugador=j1;Jugador.turno=1;
		}
	}

	/**Devuelve la casilla dependiendo del pixel sobre la vista donde he pulsado
	 * @param x
	 * @param y
	 * @return un Point con las coordenadas X,Y donde (0,0) es la casilla raiz en arriba a la izquierda
	 * */
	private Point getCasillaPulsada(int x,int y)
	{
		// With tamcasilla 360, x=700 gives column 1. Small negative coordinates also truncate to
		// 0.
		int X=x/tamcasilla;
		int Y=y/tamcasilla;
		return new Point(X,Y);
	}

	@Override
	public boolean onKeyDown(int keycode, KeyEvent event) {
		switch(keycode){
		case KeyEvent.KEYCODE_BACK:
			finpartida=true;
			return true;
		}
		super.onKeyDown(keycode, event);
		return false;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);
		int x= (int)event.getX();
		int y=(int)event.getY();
		// Once the game is over, touches are consumed but ignored.
		if(finpartida)return true;
		switch(event.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			// The cell is recorded on press; a move is made only if release happens in the same
			// cell, so dragging away cancels it.
			point=getCasillaPulsada(x, y);


			break;

		case MotionEvent.ACTION_UP:

			// Releases below the board go to the menu buttons.
			if(y<=Panel.ALTO*tamcasilla)
			{
				if(jugador.getTipo().equals(TipoJugador.HUMANO))
					if(point.equals(getCasillaPulsada(x, y)))
						if(point.x<0||point.x>2||point.y<0||point.y>2){}
						else{

							Cuadro c=new Cuadro(point.x,point.y,jugador.getTipoficha());
							//comprueba que la casilla esta VACIA antes de aplicar la ficha correspondiente.
							if(p.getCuadro(point.x, point.y).valor==TipoFicha.VACIA)tirar(c);

						}
			}else{
				//moverse por el menu
				if(Rback.contains(x, y)){ finpartida=true;
				ac.finish();
					

				}
				// finpartida is set before the AI thread is joined so that thread can leave its
				// loop; it is joined before the board is replaced, so a move it was thinking
				// about lands on the old board.
				if(Rreset.contains(x, y)){ finpartida=true;
				if(hilo!=null)try {
					hilo.join(2000);
				} catch (InterruptedException e) {e.printStackTrace();}

				Jugador.turno=turnoantesdereset;
				resume();
				initJugadores(j1, j2);
				}


			}
			break;


		}
		return true;
	}



	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		anchopantalla=w;
		altopantalla=h;
		// Cells are square and sized by width alone, so the board is width by width.
		tamcasilla=(anchopantalla)/Panel.ANCHO;
		// ac must be a TictacoeActivity and must be set before layout. The buttons sit twice the
		// ad height above the bottom.
		int pub=((TictacoeActivity)ac).getaltoPubli();
		Rback=dimensiones_boton(1,altopantalla-(pub*2),anchopantalla/2,altopantalla/11);
		// Reset starts where back ends, half the width in.
		Rreset=dimensiones_boton(Rback.width(),altopantalla-(pub*2),anchopantalla/2,altopantalla/11);
	}


	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		actualizaVistaturnos(canvas);
		actualizaVistafichas(canvas);

		actualizaVistaBotones(canvas);


		if(finpartida&&ganador!=null)marcaVistaGanador(canvas);


		// Constant redrawing is what shows moves made on the AI thread, since tirar never
		// invalidates the view.
		invalidate();
	}





	/**Pinta sobre el mapa un linea marcando quien y como ha ganado
	 * @param canvas pintalo ;-D
	 * */
	private void marcaVistaGanador(Canvas canvas)
	{
		//soporta hasta 20pixeles de relleno
		if(ganador.FichaGanadora!=TipoFicha.ANY)
			if(ganador.VectorGanador!=null)
			{
				switch(ganador.VectorGanador)
				{
				//HORIZONTAL,VERTICAL,DIAGONALID,DIAGONALDI
				case HORIZONTAL: 
					// Row centre: with tamcasilla 300 and y=1 the line is at 450, inset 20 px from
					// each end.
					canvas.drawLine(20,ganador.CuadroGanador.y*tamcasilla+tamcasilla/2,Panel.ANCHO*tamcasilla-20,ganador.CuadroGanador.y*tamcasilla+tamcasilla/2,lineaganadora);
					break;

				case VERTICAL:
					canvas.drawLine(ganador.CuadroGanador.x*tamcasilla+tamcasilla/2,20,ganador.CuadroGanador.x*tamcasilla+tamcasilla/2,Panel.ALTO*tamcasilla-20,lineaganadora);
					break;

				case DIAGONALID:
					canvas.drawLine(20,20,Panel.ANCHO*tamcasilla-20,Panel.ALTO*tamcasilla-20,lineaganadora);
					break;

				case DIAGONALDI:
					canvas.drawLine(Panel.ANCHO*tamcasilla-20,20,20,Panel.ALTO*tamcasilla-20,lineaganadora);
					break;
				}
			}
	}


	/**Pinta el marcador de partidas ganadas por X y por O bajo el tablero
	 * y subraya la ficha del jugador al que le toca mover
	 * */
	private void actualizaVistaturnos(Canvas canvas)
	{

		int ww=(int)(tamcasilla-20*densidad_escalado);
		int mundo=Panel.ALTO*tamcasilla;

		if(jugador!=null)
		{
			// Counter index 1 holds X wins, 2 holds O wins and 0 holds draws.
			canvas.drawText("X: "+contadorPartidas.getValue(1), ww, mundo+densidad_escalado*40, paint);
			canvas.drawText("O: "+contadorPartidas.getValue(2), 2*ww, mundo+densidad_escalado*40, paint);

			switch(jugador.getTipoficha())
			{

			case CRUZ: canvas.drawText("_", ww, mundo+densidad_escalado*45, paint);break;
			case CIRCULO:	canvas.drawText("_", 2*ww, mundo+densidad_escalado*45, paint);break;

			}
		}
	}


	/**Redibuja el tablero con las fichas
	 * @param canvas pintalo
	 * */

	private void actualizaVistafichas(Canvas canvas)
	{
		canvas.drawBitmap(cuadricula,null,new Rect(0, 0, anchopantalla+padX, anchopantalla-padY),null);
		for(int i=0;i<Panel.ALTO*Panel.ANCHO;i++)
		{

			Cuadro cuadro=p.getCuadro(i);
			int ejeX=cuadro.x*tamcasilla;
			int ejeY=cuadro.y*tamcasilla;

			// Pieces are inset 20 px, scaled by density, from each cell edge.
			rectficha.left=ejeX+(int)(20*densidad_escalado);
			rectficha.top=ejeY+ (int)(20*densidad_escalado);
			rectficha.right= ejeX+tamcasilla-(int)(20*densidad_escalado);
			rectficha.bottom= ejeY+tamcasilla-(int)(20*densidad_escalado);

			switch(cuadro.valor)
			{
			case VACIA: continue;
			case CRUZ: canvas.drawBitmap(cruz,null,rectficha,null);break; 
			case CIRCULO: canvas.drawBitmap(circulo,null,rectficha,null); break;
			}
		}	
	}


	private void actualizaVistaBotones(Canvas canvas)
	{

		canvas.drawBitmap(botonback,null,Rback,null);
		canvas.drawBitmap(botonreset,null,Rreset,null);

	}





	/**Acaba la partida, segun el estado (en jugada final) Tablas,Ganador
	 * muestra mensaje en screen:"jugar otra vez?" o pasa a la siguiente partida
	 * @param ganador
	 * 
	 */
	public void finPartida(TicTacToeEngine.Ganador ganador)
	{
		String ganaX=ac.getResources().getString(R.string.mensaje_ganax);
		String ganaO=ac.getResources().getString(R.string.mensaje_ganao);
		String empate=ac.getResources().getString(R.string.mensaje_empate);

		// The guard makes sure a result is counted and announced once, even if both the AI thread
		// and a touch report it.
		if(!finpartida)
		{
			finpartida=true;
			String motivo=null;
			switch(ganador.FichaGanadora)
			{
			case CRUZ: motivo=ganaX;contadorPartidas.inc(1, 1);break;
			case CIRCULO: motivo=ganaO;contadorPartidas.inc(2, 1);break;

			case ANY:	motivo=empate;contadorPartidas.inc(0, 1);break;
			}
			alertdialogbuilder.setMessage(motivo+", "+ac.getResources().getString(R.string.mensaje_jugar));
			final String aviso=motivo;
			// finPartida can run on the AI thread. The toast is shown and the Handler is built on
			// the UI thread, so the delayed action runs there.
			ac.runOnUiThread(new Runnable(){@Override

				public void run() {
				if(playagain){
					t.setText(aviso);
					t.show();
				}
				new Handler().postDelayed(new Runnable()   {                  
					public void run() {
						if(!playagain)alertdialogbuilder.create().show();else ((TictacoeActivity)ac).siguientePartida();
					}
				}, playagaindelay);


			}});	

		}	
	}

	/**Al pulsar atras termina la partida y cierra la actividad
	 * */
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if(keyCode==KeyEvent.KEYCODE_BACK){
			finpartida=true;
			ac.finish();
		}
		// Every key is consumed, not just back.
		return true;
	}

}
