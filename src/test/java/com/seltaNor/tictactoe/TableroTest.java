/*
 * Builds boards square by square through Panel.SetCuadro, then asks TicTacToeEngine for the result
 * through ActualizaEstado and for the CPU's square through obtenerMovimiento. The fields p and e
 * are shared by the helpers; gana replaces them so one test can check several boards.
 * Jugador.turno is static and outlives each test, so juega sets it before every evaluation.
 */
package com.seltaNor.tictactoe;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

/** The rules the game rests on: TicTacToeEngine over a Panel. */
public class TableroTest {

	private Panel p = new Panel();
	private TicTacToeEngine e = new TicTacToeEngine(p, TipoDificultad.LISTO);

	/** Plays the X then the O squares given as x,y pairs, the last of each being its last move. */
	private TicTacToeEngine.Ganador juega(int[] x, int[] o) {
		Jugador j1 = new Jugador("Jugador1", TipoJugador.HUMANO, TipoFicha.CRUZ);
		Jugador j2 = new Jugador("Ai", TipoJugador.CPU, TipoFicha.CIRCULO);
		e.setJugadores(j1, j2);
		// An odd-length array runs past its end here; for example {0, 1, 2, 1} puts crosses at
		// (0,1) and (2,1).
		for (int i = 0; i < x.length; i += 2) p.SetCuadro(new Cuadro(x[i], x[i + 1], TipoFicha.CRUZ));
		for (int i = 0; i < o.length; i += 2) p.SetCuadro(new Cuadro(o[i], o[i + 1], TipoFicha.CIRCULO));
		Jugador.turno = 2;
		return e.ActualizaEstado();
	}

	private void gana(TipoFicha f, TipoVector v, int[] x, int[] o) {
		TicTacToeEngine.Ganador g = juega(x, o);
		assertEquals(f, g.FichaGanadora);
		assertEquals(v, g.VectorGanador);
		// A fresh panel and engine keep the next board from inheriting these pieces.
		p = new Panel();
		e = new TicTacToeEngine(p, TipoDificultad.LISTO);
	}

	@Test
	public void lineasGanadoras() {
		// Crosses at (0,1), (2,1), (1,1) fill the row y=1.
		gana(TipoFicha.CRUZ, TipoVector.HORIZONTAL, new int[] {0, 1, 2, 1, 1, 1}, new int[] {0, 0, 2, 2});
		// Circles at (2,0), (2,2), (2,1) fill the column x=2.
		gana(TipoFicha.CIRCULO, TipoVector.VERTICAL, new int[] {0, 0, 1, 1}, new int[] {2, 0, 2, 2, 2, 1});
		// Crosses at (0,0), (2,2), (1,1) make the diagonal whose x and y grow together.
		gana(TipoFicha.CRUZ, TipoVector.DIAGONALID, new int[] {0, 0, 2, 2, 1, 1}, new int[] {1, 0, 2, 0});
		// Circles at (0,2), (2,0), (1,1) make the other diagonal.
		gana(TipoFicha.CIRCULO, TipoVector.DIAGONALDI, new int[] {0, 0, 1, 0}, new int[] {0, 2, 2, 0, 1, 1});
		// No line and empty squares left gives null, not a draw.
		assertNull(juega(new int[] {0, 0, 1, 0}, new int[] {2, 2}));
	}

	@Test
	public void tableroLlenoSinLineaEsEmpate() {
		// Four crosses and five circles fill all nine squares with no line.
		TicTacToeEngine.Ganador g = juega(new int[] {1, 0, 1, 1, 0, 2, 2, 1}, new int[] {0, 0, 2, 0, 1, 2, 0, 1, 2, 2});
		assertEquals(TipoFicha.ANY, g.FichaGanadora);
		assertNull(g.VectorGanador);
		assertNull(e.obtenerMovimiento());
	}

	@Test
	public void laCpuGanaAntesQueTapar() {
		// Both sides have two on a row; CPU takes (2,0) to finish its own rather than blocking
		// (2,1).
		juega(new int[] {0, 1, 1, 1}, new int[] {0, 0, 1, 0});
		Cuadro c = e.obtenerMovimiento();
		assertEquals(2, c.x);
		assertEquals(0, c.y);
		// The same board with the CPU as player one, playing X: it wins on its own row.
		Jugador.turno = 1;
		c = e.obtenerMovimiento();
		assertEquals(2, c.x);
		assertEquals(1, c.y);
	}

	@Test
	public void laCpuTapaLaLineaDelHumano() {
		juega(new int[] {0, 1, 1, 1}, new int[] {0, 0});
		Cuadro c = e.obtenerMovimiento();
		assertEquals(2, c.x);
		assertEquals(1, c.y);
	}

	@Test
	public void setCuadroRechazaFueraDelTableroYAny() {
		// Each coordinate one step outside 0 to 2, then an ANY piece.
		for (Cuadro c : new Cuadro[] {new Cuadro(-1, 0, TipoFicha.CRUZ), new Cuadro(3, 0, TipoFicha.CRUZ),
				new Cuadro(0, -1, TipoFicha.CRUZ), new Cuadro(0, 3, TipoFicha.CRUZ), new Cuadro(0, 0, TipoFicha.ANY)}) {
			try {
				p.SetCuadro(c);
				fail();
			} catch (IllegalArgumentException esperada) {
			}
		}
		// No rejected call leaves a piece behind.
		assertEquals(0, p.getOcupados());
	}

	@Test
	public void printCortoYLargo() {
		p.SetCuadro(new Cuadro(1, 0, TipoFicha.CRUZ));
		p.SetCuadro(new Cuadro(2, 2, TipoFicha.CIRCULO));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream antes = System.out;
		// The finally block restores the console even if print throws.
		System.setOut(new PrintStream(out, true));
		try {
			p.print(0);
			p.print(1);
		} finally {
			System.setOut(antes);
		}
		// println ends lines with the platform separator, so the expected text uses it too.
		String n = System.lineSeparator();
		assertEquals("[ ][X][ ]" + n + "[ ][ ][ ]" + n + "[ ][ ][O]" + n
				+ "[0,0 VACIA][1,0 CRUZ][2,0 VACIA]" + n + "[0,1 VACIA][1,1 VACIA][2,1 VACIA]" + n
				+ "[0,2 VACIA][1,2 VACIA][2,2 CIRCULO]" + n, out.toString());
	}
}
