/*
 * Publishes the editmodel package's Ecore metadata as typed constants, each filled by calling one
 * accessor on the shared EditmodelPackage.eINSTANCE and keeping the reference it returns. None of
 * the initializers is a compile-time constant, so reading any one field initializes the whole
 * interface and runs all accessor calls once, top to bottom. eINSTANCE must therefore be assigned,
 * and able to answer every call, before the first field is read. Field names and accessor names
 * advance in separate sequences, so the accessor behind a field has to be read from its own line.
 */
package com.obvelin.uml.ui.editors.editmodel;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EReference;

/**
 * Declares only fields. Interface members are implicitly public, static and final, so the written
 * modifiers below add nothing. The type cannot be instantiated, and callers read its constants as
 * EditmodelPackage$Literals.name.
 */
public interface EditmodelPackage$Literals
{
 /**
  * This is the first initializer to run. If eINSTANCE is null here, the call throws
  * NullPointerException and the JVM rethrows it as ExceptionInInitializerError. Any later use of
  * this interface in the same class loader then fails with NoClassDefFoundError rather than
  * retrying initialization.
  */
 public static final EClass a = EditmodelPackage.eINSTANCE.a();
  /**
   * The field is declared as EReference, so the accessor must return EReference or a subtype. If
   * that return type changes, compilation fails on this line instead of the mismatch showing up at
   * run time as a ClassCastException.
   */
  public static final EReference b = EditmodelPackage.eINSTANCE.b();
  /**
   * The JVM lets only one thread run this initialization. Another thread that reads a constant
   * meanwhile blocks until every call below has finished. A read that re-enters from the
   * initializing thread itself, for example through an accessor, returns at once and sees any
   * field not yet assigned as null.
   */
  public static final EClass c = EditmodelPackage.eINSTANCE.c();
  /**
   * Because these values are not constant variables, the compiler does not inline them into
   * callers. A caller's compiled code reads this field at run time instead of holding a copy of
   * its value taken at build time.
   */
  public static final EAttribute d = EditmodelPackage.eINSTANCE.d();
  public static final EAttribute e = EditmodelPackage.eINSTANCE.e();
  public static final EAttribute f = EditmodelPackage.eINSTANCE.f();
  /**
   * The field is final and is assigned exactly once. It keeps the object the accessor returned
   * during initialization, even if the same accessor would return a different object later.
   */
  public static final EClass g = EditmodelPackage.eINSTANCE.g();
  public static final EAttribute h = EditmodelPackage.eINSTANCE.h();
  public static final EAttribute i = EditmodelPackage.eINSTANCE.i();
  public static final EAttribute j = EditmodelPackage.eINSTANCE.j();
  public static final EAttribute k = EditmodelPackage.eINSTANCE.k();
  /**
   * Here the field and the accessor share the name l. The same match holds for every field from a
   * through t, but only in that opening run.
   */
  public static final EClass l = EditmodelPackage.eINSTANCE.l();
  public static final EAttribute m = EditmodelPackage.eINSTANCE.m();
  public static final EClass n = EditmodelPackage.eINSTANCE.n();
  public static final EClass o = EditmodelPackage.eINSTANCE.o();
  public static final EAttribute p = EditmodelPackage.eINSTANCE.p();
  public static final EClass q = EditmodelPackage.eINSTANCE.q();
  public static final EAttribute r = EditmodelPackage.eINSTANCE.r();
  public static final EAttribute s = EditmodelPackage.eINSTANCE.s();
  /**
   * This is the last field in the opening run where the field name equals the accessor name. From
   * the next line on the two sequences diverge, and each pairing has to be checked line by line.
   */
  public static final EAttribute t = EditmodelPackage.eINSTANCE.t();
  /**
   * Field u reads eB(), an accessor from far later in the accessor sequence, and the next field v
   * reads u(). So a field and an accessor with the same name, such as u, stand for different
   * items.
   */
  public static final EClass u = EditmodelPackage.eINSTANCE.eB();
  public static final EClass v = EditmodelPackage.eINSTANCE.u();
  /**
   * w and x read A() and B(), and those calls run before v() through z() on the following lines.
   * The order of the calls is fixed by the order of the declarations, not by any ordering of
   * accessor names.
   */
  public static final EReference w = EditmodelPackage.eINSTANCE.A();
  public static final EReference x = EditmodelPackage.eINSTANCE.B();
  public static final EAttribute y = EditmodelPackage.eINSTANCE.v();
  public static final EAttribute z = EditmodelPackage.eINSTANCE.w();
  public static final EAttribute A = EditmodelPackage.eINSTANCE.x();
  public static final EAttribute B = EditmodelPackage.eINSTANCE.y();
  public static final EAttribute C = EditmodelPackage.eINSTANCE.z();
  /**
   * D reads C(); then E and F happen to read E() and F(), and G reads D(). A matching name on one
   * line says nothing about the pairing on the lines around it.
   */
  public static final EClass D = EditmodelPackage.eINSTANCE.C();
  public static final EReference E = EditmodelPackage.eINSTANCE.E();
  public static final EReference F = EditmodelPackage.eINSTANCE.F();
  public static final EAttribute G = EditmodelPackage.eINSTANCE.D();
  /**
   * H through L read hx() through hB(), taken from near the end of the accessor sequence. The
   * later field named hx reads hq(), so looking up a field by accessor name alone would pair the
   * wrong items. Names do not even share an Ecore kind: field hy is an EClass, while hy() must
   * return something assignable to EAttribute, because it initializes I.
   */
  public static final EClass H = EditmodelPackage.eINSTANCE.hx();
  public static final EAttribute I = EditmodelPackage.eINSTANCE.hy();
  public static final EAttribute J = EditmodelPackage.eINSTANCE.hz();
  public static final EClass K = EditmodelPackage.eINSTANCE.hA();
  public static final EAttribute L = EditmodelPackage.eINSTANCE.hB();
  /**
   * M and N pick the sequence back up with G() and H(). H() backs field N, not field H, which was
   * filled from hx() above.
   */
  public static final EClass M = EditmodelPackage.eINSTANCE.G();
  public static final EClass N = EditmodelPackage.eINSTANCE.H();
  /**
   * O takes J() and P takes I(), so these two adjacent calls run in reverse name order. Reordering
   * the two declarations would change which accessor runs first.
   */
  public static final EReference O = EditmodelPackage.eINSTANCE.J();
  public static final EAttribute P = EditmodelPackage.eINSTANCE.I();
  public static final EClass Q = EditmodelPackage.eINSTANCE.K();
  public static final EClass R = EditmodelPackage.eINSTANCE.L();
  public static final EAttribute S = EditmodelPackage.eINSTANCE.M();
  public static final EAttribute T = EditmodelPackage.eINSTANCE.N();
  public static final EClass U = EditmodelPackage.eINSTANCE.O();
  public static final EReference V = EditmodelPackage.eINSTANCE.P();
  /**
   * W reads Z(), and X and Y read ac() and ad(). The fields Z and aa then read aa() and ab(), so
   * field aa is backed by ab(), and the field ab on a following line is backed by ae().
   */
  public static final EClass W = EditmodelPackage.eINSTANCE.Z();
  public static final EReference X = EditmodelPackage.eINSTANCE.ac();
  public static final EReference Y = EditmodelPackage.eINSTANCE.ad();
  public static final EAttribute Z = EditmodelPackage.eINSTANCE.aa();
  public static final EAttribute aa = EditmodelPackage.eINSTANCE.ab();
  public static final EClass ab = EditmodelPackage.eINSTANCE.ae();
  /**
   * ac steps back to Q(). The fields ac through ak then consume Q() through Y() in order,
   * alternating between EClass, EAttribute and EReference declarations.
   */
  public static final EClass ac = EditmodelPackage.eINSTANCE.Q();
  public static final EAttribute ad = EditmodelPackage.eINSTANCE.R();
  public static final EClass ae = EditmodelPackage.eINSTANCE.S();
  public static final EReference af = EditmodelPackage.eINSTANCE.T();
  public static final EReference ag = EditmodelPackage.eINSTANCE.U();
  public static final EReference ah = EditmodelPackage.eINSTANCE.V();
  public static final EReference ai = EditmodelPackage.eINSTANCE.W();
  public static final EClass aj = EditmodelPackage.eINSTANCE.X();
  public static final EAttribute ak = EditmodelPackage.eINSTANCE.Y();
  /**
   * al reads af(). am, an and ao read an(), ao() and ap(), one letter ahead of their own names,
   * and ap through av fall back to ag() through am().
   */
  public static final EClass al = EditmodelPackage.eINSTANCE.af();
  public static final EReference am = EditmodelPackage.eINSTANCE.an();
  public static final EReference an = EditmodelPackage.eINSTANCE.ao();
  public static final EReference ao = EditmodelPackage.eINSTANCE.ap();
  public static final EAttribute ap = EditmodelPackage.eINSTANCE.ag();
  public static final EAttribute aq = EditmodelPackage.eINSTANCE.ah();
  public static final EAttribute ar = EditmodelPackage.eINSTANCE.ai();
  public static final EAttribute as = EditmodelPackage.eINSTANCE.aj();
  public static final EAttribute at = EditmodelPackage.eINSTANCE.ak();
  public static final EAttribute au = EditmodelPackage.eINSTANCE.al();
  public static final EAttribute av = EditmodelPackage.eINSTANCE.am();
  /**
   * From aw up to aQ, each field reads the accessor six places earlier in the order a to z, then A
   * to Z. For example, aw (w at place 22) reads aq() (q at 16), and aD (D at 29) reads ax() (x at
   * 23).
   */
  public static final EClass aw = EditmodelPackage.eINSTANCE.aq();
  public static final EAttribute ax = EditmodelPackage.eINSTANCE.ar();
  public static final EClass ay = EditmodelPackage.eINSTANCE.as();
  public static final EAttribute az = EditmodelPackage.eINSTANCE.at();
  public static final EAttribute aA = EditmodelPackage.eINSTANCE.au();
  public static final EClass aB = EditmodelPackage.eINSTANCE.av();
  public static final EAttribute aC = EditmodelPackage.eINSTANCE.aw();
  public static final EClass aD = EditmodelPackage.eINSTANCE.ax();
  public static final EClass aE = EditmodelPackage.eINSTANCE.ay();
  public static final EClass aF = EditmodelPackage.eINSTANCE.az();
  public static final EClass aG = EditmodelPackage.eINSTANCE.aA();
  public static final EReference aH = EditmodelPackage.eINSTANCE.aB();
  public static final EClass aI = EditmodelPackage.eINSTANCE.aC();
  public static final EClass aJ = EditmodelPackage.eINSTANCE.aD();
  public static final EClass aK = EditmodelPackage.eINSTANCE.aE();
  public static final EClass aL = EditmodelPackage.eINSTANCE.aF();
  public static final EClass aM = EditmodelPackage.eINSTANCE.aG();
  public static final EReference aN = EditmodelPackage.eINSTANCE.aH();
  public static final EClass aO = EditmodelPackage.eINSTANCE.aI();
  public static final EClass aP = EditmodelPackage.eINSTANCE.aJ();
  public static final EClass aQ = EditmodelPackage.eINSTANCE.aK();
  /**
   * aR reads aQ(), the accessor the six-place pattern passed over. aS through aW then read aL()
   * through aP(), so field aQ above and accessor aQ() here belong to different constants.
   */
  public static final EReference aR = EditmodelPackage.eINSTANCE.aQ();
  public static final EAttribute aS = EditmodelPackage.eINSTANCE.aL();
  public static final EAttribute aT = EditmodelPackage.eINSTANCE.aM();
  public static final EAttribute aU = EditmodelPackage.eINSTANCE.aN();
  public static final EAttribute aV = EditmodelPackage.eINSTANCE.aO();
  public static final EAttribute aW = EditmodelPackage.eINSTANCE.aP();
  /**
   * From aX the six-place offset resumes: aX reads aR() and ba reads aU(). It holds until bd,
   * which reads aX().
   */
  public static final EClass aX = EditmodelPackage.eINSTANCE.aR();
  public static final EClass aY = EditmodelPackage.eINSTANCE.aS();
  public static final EClass aZ = EditmodelPackage.eINSTANCE.aT();
  public static final EClass ba = EditmodelPackage.eINSTANCE.aU();
  public static final EReference bb = EditmodelPackage.eINSTANCE.aV();
  public static final EClass bc = EditmodelPackage.eINSTANCE.aW();
  public static final EReference bd = EditmodelPackage.eINSTANCE.aX();
  /**
   * be and bf read bi() and bj(), which are called before aY() through bf() on the lines after
   * them. Further down, bo and bp read bh() and bg() in swapped order.
   */
  public static final EReference be = EditmodelPackage.eINSTANCE.bi();
  public static final EReference bf = EditmodelPackage.eINSTANCE.bj();
  public static final EAttribute bg = EditmodelPackage.eINSTANCE.aY();
  public static final EAttribute bh = EditmodelPackage.eINSTANCE.aZ();
  public static final EAttribute bi = EditmodelPackage.eINSTANCE.ba();
  public static final EAttribute bj = EditmodelPackage.eINSTANCE.bb();
  public static final EAttribute bk = EditmodelPackage.eINSTANCE.bc();
  public static final EAttribute bl = EditmodelPackage.eINSTANCE.bd();
  public static final EAttribute bm = EditmodelPackage.eINSTANCE.be();
  public static final EAttribute bn = EditmodelPackage.eINSTANCE.bf();
  public static final EReference bo = EditmodelPackage.eINSTANCE.bh();
  public static final EAttribute bp = EditmodelPackage.eINSTANCE.bg();
  /**
   * bq, br and bs read bk(), bl() and bm(), a one-letter offset. The references that follow jump
   * ahead to bF() and beyond.
   */
  public static final EClass bq = EditmodelPackage.eINSTANCE.bk();
  public static final EReference br = EditmodelPackage.eINSTANCE.bl();
  public static final EClass bs = EditmodelPackage.eINSTANCE.bm();
  /**
   * bt through by read bF() through bK(). The EAttribute field named bF further down is itself
   * backed by bt(), so field names and accessor names cross over in this stretch.
   */
  public static final EReference bt = EditmodelPackage.eINSTANCE.bF();
  public static final EReference bu = EditmodelPackage.eINSTANCE.bG();
  public static final EReference bv = EditmodelPackage.eINSTANCE.bH();
  public static final EReference bw = EditmodelPackage.eINSTANCE.bI();
  public static final EReference bx = EditmodelPackage.eINSTANCE.bJ();
  public static final EReference by = EditmodelPackage.eINSTANCE.bK();
  /**
   * bz returns to bn(), and the attributes through bN read bn() through bB() one by one. Inside
   * this run each field sits twelve places after its accessor, for example bz (z at 25) reading
   * bn() (n at 13).
   */
  public static final EAttribute bz = EditmodelPackage.eINSTANCE.bn();
  public static final EAttribute bA = EditmodelPackage.eINSTANCE.bo();
  public static final EAttribute bB = EditmodelPackage.eINSTANCE.bp();
  public static final EAttribute bC = EditmodelPackage.eINSTANCE.bq();
  public static final EAttribute bD = EditmodelPackage.eINSTANCE.br();
  public static final EAttribute bE = EditmodelPackage.eINSTANCE.bs();
  public static final EAttribute bF = EditmodelPackage.eINSTANCE.bt();
  public static final EAttribute bG = EditmodelPackage.eINSTANCE.bu();
  public static final EAttribute bH = EditmodelPackage.eINSTANCE.bv();
  public static final EAttribute bI = EditmodelPackage.eINSTANCE.bw();
  public static final EAttribute bJ = EditmodelPackage.eINSTANCE.bx();
  public static final EAttribute bK = EditmodelPackage.eINSTANCE.by();
  public static final EAttribute bL = EditmodelPackage.eINSTANCE.bz();
  public static final EAttribute bM = EditmodelPackage.eINSTANCE.bA();
  public static final EAttribute bN = EditmodelPackage.eINSTANCE.bB();
  /**
   * Two EReference fields interrupt a run of EAttribute fields. The declared type on each line,
   * not its position, tells which Ecore kind a field holds.
   */
  public static final EReference bO = EditmodelPackage.eINSTANCE.bC();
  public static final EReference bP = EditmodelPackage.eINSTANCE.bD();
  public static final EAttribute bQ = EditmodelPackage.eINSTANCE.bE();
  /**
   * bR and bS read bL() and bM(), the two accessors the earlier jump to bF() left unused.
   */
  public static final EClass bR = EditmodelPackage.eINSTANCE.bL();
  public static final EClass bS = EditmodelPackage.eINSTANCE.bM();
  public static final EAttribute bT = EditmodelPackage.eINSTANCE.bN();
  public static final EAttribute bU = EditmodelPackage.eINSTANCE.bO();
  public static final EAttribute bV = EditmodelPackage.eINSTANCE.bP();
  public static final EClass bW = EditmodelPackage.eINSTANCE.bQ();
  public static final EAttribute bX = EditmodelPackage.eINSTANCE.bR();
  public static final EAttribute bY = EditmodelPackage.eINSTANCE.bS();
  public static final EAttribute bZ = EditmodelPackage.eINSTANCE.bT();
  public static final EAttribute ca = EditmodelPackage.eINSTANCE.bU();
  public static final EClass cb = EditmodelPackage.eINSTANCE.bV();
  public static final EAttribute cc = EditmodelPackage.eINSTANCE.bW();
  public static final EClass cd = EditmodelPackage.eINSTANCE.bX();
  public static final EAttribute ce = EditmodelPackage.eINSTANCE.bY();
  public static final EAttribute cf = EditmodelPackage.eINSTANCE.bZ();
  public static final EAttribute cg = EditmodelPackage.eINSTANCE.ca();
  public static final EAttribute ch = EditmodelPackage.eINSTANCE.cb();
  public static final EClass ci = EditmodelPackage.eINSTANCE.cc();
  public static final EClass cj = EditmodelPackage.eINSTANCE.cd();
  public static final EAttribute ck = EditmodelPackage.eINSTANCE.ce();
  public static final EClass cl = EditmodelPackage.eINSTANCE.cf();
  /**
   * cm reads cj(), called ahead of cg(), ch() and ci(), which the next three attributes read. This
   * is another local reordering of calls that follows declaration order.
   */
  public static final EReference cm = EditmodelPackage.eINSTANCE.cj();
  public static final EAttribute cn = EditmodelPackage.eINSTANCE.cg();
  public static final EAttribute co = EditmodelPackage.eINSTANCE.ch();
  public static final EAttribute cp = EditmodelPackage.eINSTANCE.ci();
  public static final EClass cq = EditmodelPackage.eINSTANCE.ck();
  public static final EClass cr = EditmodelPackage.eINSTANCE.cl();
  public static final EReference cs = EditmodelPackage.eINSTANCE.cm();
  public static final EAttribute ct = EditmodelPackage.eINSTANCE.cn();
  public static final EAttribute cu = EditmodelPackage.eINSTANCE.co();
  public static final EAttribute cv = EditmodelPackage.eINSTANCE.cp();
  public static final EAttribute cw = EditmodelPackage.eINSTANCE.cq();
  public static final EAttribute cx = EditmodelPackage.eINSTANCE.cr();
  public static final EAttribute cy = EditmodelPackage.eINSTANCE.cs();
  public static final EClass cz = EditmodelPackage.eINSTANCE.ct();
  public static final EAttribute cA = EditmodelPackage.eINSTANCE.cu();
  public static final EAttribute cB = EditmodelPackage.eINSTANCE.cv();
  public static final EAttribute cC = EditmodelPackage.eINSTANCE.cw();
  public static final EAttribute cD = EditmodelPackage.eINSTANCE.cx();
  public static final EClass cE = EditmodelPackage.eINSTANCE.cy();
  /**
   * cF through cK read cE() through cJ(), then cL through cN return to cz() through cB(), and cO
   * and cP read cC() and cD(). So field cK is backed by cJ(), and accessor cK() backs cQ.
   */
  public static final EReference cF = EditmodelPackage.eINSTANCE.cE();
  public static final EReference cG = EditmodelPackage.eINSTANCE.cF();
  public static final EReference cH = EditmodelPackage.eINSTANCE.cG();
  public static final EReference cI = EditmodelPackage.eINSTANCE.cH();
  public static final EReference cJ = EditmodelPackage.eINSTANCE.cI();
  public static final EReference cK = EditmodelPackage.eINSTANCE.cJ();
  public static final EAttribute cL = EditmodelPackage.eINSTANCE.cz();
  public static final EAttribute cM = EditmodelPackage.eINSTANCE.cA();
  public static final EAttribute cN = EditmodelPackage.eINSTANCE.cB();
  public static final EReference cO = EditmodelPackage.eINSTANCE.cC();
  public static final EReference cP = EditmodelPackage.eINSTANCE.cD();
  public static final EClass cQ = EditmodelPackage.eINSTANCE.cK();
  /**
   * Several EClass constants follow one another with no features between them. Nothing in this
   * interface ties an EAttribute or EReference to the EClass declared above it, so grouping by
   * position is not evidence of ownership.
   */
  public static final EClass cR = EditmodelPackage.eINSTANCE.cL();
  public static final EClass cS = EditmodelPackage.eINSTANCE.cM();
  public static final EClass cT = EditmodelPackage.eINSTANCE.cN();
  public static final EClass cU = EditmodelPackage.eINSTANCE.cO();
  public static final EClass cV = EditmodelPackage.eINSTANCE.cP();
  public static final EAttribute cW = EditmodelPackage.eINSTANCE.cQ();
  public static final EClass cX = EditmodelPackage.eINSTANCE.cR();
  public static final EClass cY = EditmodelPackage.eINSTANCE.cS();
  public static final EAttribute cZ = EditmodelPackage.eINSTANCE.cT();
  public static final EAttribute da = EditmodelPackage.eINSTANCE.cU();
  public static final EAttribute db = EditmodelPackage.eINSTANCE.cV();
  public static final EAttribute dc = EditmodelPackage.eINSTANCE.cW();
  public static final EAttribute dd = EditmodelPackage.eINSTANCE.cX();
  public static final EAttribute de = EditmodelPackage.eINSTANCE.cY();
  public static final EAttribute df = EditmodelPackage.eINSTANCE.cZ();
  public static final EClass dg = EditmodelPackage.eINSTANCE.da();
  public static final EClass dh = EditmodelPackage.eINSTANCE.db();
  public static final EClass di = EditmodelPackage.eINSTANCE.dc();
  public static final EClass dj = EditmodelPackage.eINSTANCE.dd();
  public static final EClass dk = EditmodelPackage.eINSTANCE.de();
  public static final EAttribute dl = EditmodelPackage.eINSTANCE.df();
  public static final EClass dm = EditmodelPackage.eINSTANCE.dg();
  public static final EClass dn = EditmodelPackage.eINSTANCE.dh();
  /**
   * The field do_ reads di(). The accessor do_() backs the field du a few lines later, another
   * case where a shared spelling links two different constants.
   */
  public static final EClass do_ = EditmodelPackage.eINSTANCE.di();
  public static final EAttribute dp = EditmodelPackage.eINSTANCE.dj();
  public static final EClass dq = EditmodelPackage.eINSTANCE.dk();
  public static final EClass dr = EditmodelPackage.eINSTANCE.dl();
  public static final EClass ds = EditmodelPackage.eINSTANCE.dm();
  public static final EClass dt = EditmodelPackage.eINSTANCE.dn();
  /**
   * Field du is an EClass filled from do_(), while accessor du() initializes the EAttribute dA
   * below. The same name therefore denotes an EClass as a field and an EAttribute as an accessor.
   */
  public static final EClass du = EditmodelPackage.eINSTANCE.do_();
  public static final EClass dv = EditmodelPackage.eINSTANCE.dp();
  public static final EClass dw = EditmodelPackage.eINSTANCE.dq();
  public static final EClass dx = EditmodelPackage.eINSTANCE.dr();
  public static final EClass dy = EditmodelPackage.eINSTANCE.ds();
  /**
   * dz through dB read dt() through dv(). The offset between field and accessor here is six
   * places, the same as in the run starting at aw.
   */
  public static final EAttribute dz = EditmodelPackage.eINSTANCE.dt();
  public static final EAttribute dA = EditmodelPackage.eINSTANCE.du();
  public static final EAttribute dB = EditmodelPackage.eINSTANCE.dv();
  public static final EClass dC = EditmodelPackage.eINSTANCE.dw();
  public static final EClass dD = EditmodelPackage.eINSTANCE.dx();
  public static final EAttribute dE = EditmodelPackage.eINSTANCE.dy();
  public static final EAttribute dF = EditmodelPackage.eINSTANCE.dz();
  public static final EAttribute dG = EditmodelPackage.eINSTANCE.dA();
  public static final EClass dH = EditmodelPackage.eINSTANCE.dB();
  public static final EAttribute dI = EditmodelPackage.eINSTANCE.dC();
  public static final EClass dJ = EditmodelPackage.eINSTANCE.dD();
  public static final EAttribute dK = EditmodelPackage.eINSTANCE.dE();
  public static final EAttribute dL = EditmodelPackage.eINSTANCE.dF();
  public static final EClass dM = EditmodelPackage.eINSTANCE.dG();
  public static final EAttribute dN = EditmodelPackage.eINSTANCE.dH();
  public static final EAttribute dO = EditmodelPackage.eINSTANCE.dI();
  public static final EAttribute dP = EditmodelPackage.eINSTANCE.dJ();
  public static final EAttribute dQ = EditmodelPackage.eINSTANCE.dK();
  public static final EClass dR = EditmodelPackage.eINSTANCE.dL();
  public static final EAttribute dS = EditmodelPackage.eINSTANCE.dM();
  public static final EClass dT = EditmodelPackage.eINSTANCE.dN();
  public static final EClass dU = EditmodelPackage.eINSTANCE.dO();
  public static final EClass dV = EditmodelPackage.eINSTANCE.dP();
  public static final EAttribute dW = EditmodelPackage.eINSTANCE.dQ();
  public static final EClass dX = EditmodelPackage.eINSTANCE.dR();
  public static final EAttribute dY = EditmodelPackage.eINSTANCE.dS();
  public static final EAttribute dZ = EditmodelPackage.eINSTANCE.dT();
  /**
   * ea reads dU(), so the six-place offset carries across the change of first letter: ea sits at 4
   * times 52 plus 0, which is 208, and dU at 3 times 52 plus 46, which is 202.
   */
  public static final EClass ea = EditmodelPackage.eINSTANCE.dU();
  public static final EAttribute eb = EditmodelPackage.eINSTANCE.dV();
  public static final EAttribute ec = EditmodelPackage.eINSTANCE.dW();
  public static final EAttribute ed = EditmodelPackage.eINSTANCE.dX();
  public static final EAttribute ee = EditmodelPackage.eINSTANCE.dY();
  public static final EAttribute ef = EditmodelPackage.eINSTANCE.dZ();
  public static final EClass eg = EditmodelPackage.eINSTANCE.ea();
  public static final EClass eh = EditmodelPackage.eINSTANCE.eb();
  public static final EClass ei = EditmodelPackage.eINSTANCE.ec();
  public static final EAttribute ej = EditmodelPackage.eINSTANCE.ed();
  public static final EAttribute ek = EditmodelPackage.eINSTANCE.ee();
  public static final EClass el = EditmodelPackage.eINSTANCE.ef();
  public static final EAttribute em = EditmodelPackage.eINSTANCE.eg();
  public static final EAttribute en = EditmodelPackage.eINSTANCE.eh();
  public static final EClass eo = EditmodelPackage.eINSTANCE.ei();
  public static final EAttribute ep = EditmodelPackage.eINSTANCE.ej();
  public static final EAttribute eq = EditmodelPackage.eINSTANCE.ek();
  public static final EAttribute er = EditmodelPackage.eINSTANCE.el();
  public static final EAttribute es = EditmodelPackage.eINSTANCE.em();
  public static final EClass et = EditmodelPackage.eINSTANCE.en();
  public static final EAttribute eu = EditmodelPackage.eINSTANCE.eo();
  public static final EAttribute ev = EditmodelPackage.eINSTANCE.ep();
  public static final EAttribute ew = EditmodelPackage.eINSTANCE.eq();
  public static final EAttribute ex = EditmodelPackage.eINSTANCE.er();
  public static final EAttribute ey = EditmodelPackage.eINSTANCE.es();
  public static final EAttribute ez = EditmodelPackage.eINSTANCE.et();
  public static final EAttribute eA = EditmodelPackage.eINSTANCE.eu();
  public static final EClass eB = EditmodelPackage.eINSTANCE.ev();
  public static final EAttribute eC = EditmodelPackage.eINSTANCE.ew();
  public static final EAttribute eD = EditmodelPackage.eINSTANCE.ex();
  public static final EClass eE = EditmodelPackage.eINSTANCE.ey();
  /**
   * eF and eG read ez() and eA(), still six places back. These are the last two fields before the
   * offset changes.
   */
  public static final EReference eF = EditmodelPackage.eINSTANCE.ez();
  public static final EReference eG = EditmodelPackage.eINSTANCE.eA();
  /**
   * eH reads eC() and skips eB(), which this interface calls only once, while initializing field u
   * near the top. Past this point the gap between field and accessor names drops from six places
   * to five.
   */
  public static final EClass eH = EditmodelPackage.eINSTANCE.eC();
  public static final EAttribute eI = EditmodelPackage.eINSTANCE.eD();
  public static final EAttribute eJ = EditmodelPackage.eINSTANCE.eE();
  public static final EClass eK = EditmodelPackage.eINSTANCE.eF();
  public static final EAttribute eL = EditmodelPackage.eINSTANCE.eG();
  public static final EAttribute eM = EditmodelPackage.eINSTANCE.eH();
  public static final EAttribute eN = EditmodelPackage.eINSTANCE.eI();
  public static final EAttribute eO = EditmodelPackage.eINSTANCE.eJ();
  public static final EAttribute eP = EditmodelPackage.eINSTANCE.eK();
  public static final EAttribute eQ = EditmodelPackage.eINSTANCE.eL();
  public static final EAttribute eR = EditmodelPackage.eINSTANCE.eM();
  public static final EAttribute eS = EditmodelPackage.eINSTANCE.eN();
  public static final EAttribute eT = EditmodelPackage.eINSTANCE.eO();
  public static final EAttribute eU = EditmodelPackage.eINSTANCE.eP();
  public static final EAttribute eV = EditmodelPackage.eINSTANCE.eQ();
  public static final EAttribute eW = EditmodelPackage.eINSTANCE.eR();
  public static final EAttribute eX = EditmodelPackage.eINSTANCE.eS();
  public static final EAttribute eY = EditmodelPackage.eINSTANCE.eT();
  /**
   * eZ reads eU(), five places back. The next field, fa, reads eV(), so the five-place gap
   * continues across the change from the e prefix to the f prefix.
   */
  public static final EClass eZ = EditmodelPackage.eINSTANCE.eU();
  public static final EAttribute fa = EditmodelPackage.eINSTANCE.eV();
  public static final EAttribute fb = EditmodelPackage.eINSTANCE.eW();
  public static final EAttribute fc = EditmodelPackage.eINSTANCE.eX();
  public static final EAttribute fd = EditmodelPackage.eINSTANCE.eY();
  public static final EAttribute fe = EditmodelPackage.eINSTANCE.eZ();
  public static final EAttribute ff = EditmodelPackage.eINSTANCE.fa();
  public static final EAttribute fg = EditmodelPackage.eINSTANCE.fb();
  public static final EAttribute fh = EditmodelPackage.eINSTANCE.fc();
  public static final EAttribute fi = EditmodelPackage.eINSTANCE.fd();
  public static final EAttribute fj = EditmodelPackage.eINSTANCE.fe();
  public static final EAttribute fk = EditmodelPackage.eINSTANCE.ff();
  public static final EAttribute fl = EditmodelPackage.eINSTANCE.fg();
  public static final EAttribute fm = EditmodelPackage.eINSTANCE.fh();
  public static final EAttribute fn = EditmodelPackage.eINSTANCE.fi();
  public static final EAttribute fo = EditmodelPackage.eINSTANCE.fj();
  public static final EAttribute fp = EditmodelPackage.eINSTANCE.fk();
  public static final EAttribute fq = EditmodelPackage.eINSTANCE.fl();
  public static final EAttribute fr = EditmodelPackage.eINSTANCE.fm();
  public static final EAttribute fs = EditmodelPackage.eINSTANCE.fn();
  public static final EAttribute ft = EditmodelPackage.eINSTANCE.fo();
  public static final EAttribute fu = EditmodelPackage.eINSTANCE.fp();
  public static final EAttribute fv = EditmodelPackage.eINSTANCE.fq();
  public static final EAttribute fw = EditmodelPackage.eINSTANCE.fr();
  public static final EAttribute fx = EditmodelPackage.eINSTANCE.fs();
  public static final EAttribute fy = EditmodelPackage.eINSTANCE.ft();
  public static final EAttribute fz = EditmodelPackage.eINSTANCE.fu();
  /**
   * fA through fC start a block of EClass constants with a five-place gap; for example, fA at 5
   * times 52 plus 26, which is 286, reads fv() at 281.
   */
  public static final EClass fA = EditmodelPackage.eINSTANCE.fv();
  public static final EClass fB = EditmodelPackage.eINSTANCE.fw();
  public static final EClass fC = EditmodelPackage.eINSTANCE.fx();
  public static final EAttribute fD = EditmodelPackage.eINSTANCE.fy();
  public static final EClass fE = EditmodelPackage.eINSTANCE.fz();
  public static final EClass fF = EditmodelPackage.eINSTANCE.fA();
  public static final EAttribute fG = EditmodelPackage.eINSTANCE.fB();
  public static final EAttribute fH = EditmodelPackage.eINSTANCE.fC();
  public static final EAttribute fI = EditmodelPackage.eINSTANCE.fD();
  public static final EAttribute fJ = EditmodelPackage.eINSTANCE.fE();
  public static final EAttribute fK = EditmodelPackage.eINSTANCE.fF();
  public static final EAttribute fL = EditmodelPackage.eINSTANCE.fG();
  public static final EAttribute fM = EditmodelPackage.eINSTANCE.fH();
  public static final EAttribute fN = EditmodelPackage.eINSTANCE.fI();
  /**
   * fO and fP read fJ() and fK(), and the long attribute run after them keeps the same five-place
   * gap down to gi, which reads gd().
   */
  public static final EClass fO = EditmodelPackage.eINSTANCE.fJ();
  public static final EClass fP = EditmodelPackage.eINSTANCE.fK();
  public static final EAttribute fQ = EditmodelPackage.eINSTANCE.fL();
  public static final EAttribute fR = EditmodelPackage.eINSTANCE.fM();
  public static final EAttribute fS = EditmodelPackage.eINSTANCE.fN();
  public static final EAttribute fT = EditmodelPackage.eINSTANCE.fO();
  public static final EAttribute fU = EditmodelPackage.eINSTANCE.fP();
  public static final EAttribute fV = EditmodelPackage.eINSTANCE.fQ();
  public static final EAttribute fW = EditmodelPackage.eINSTANCE.fR();
  public static final EAttribute fX = EditmodelPackage.eINSTANCE.fS();
  public static final EAttribute fY = EditmodelPackage.eINSTANCE.fT();
  public static final EAttribute fZ = EditmodelPackage.eINSTANCE.fU();
  public static final EAttribute ga = EditmodelPackage.eINSTANCE.fV();
  public static final EAttribute gb = EditmodelPackage.eINSTANCE.fW();
  public static final EAttribute gc = EditmodelPackage.eINSTANCE.fX();
  public static final EAttribute gd = EditmodelPackage.eINSTANCE.fY();
  public static final EAttribute ge = EditmodelPackage.eINSTANCE.fZ();
  public static final EAttribute gf = EditmodelPackage.eINSTANCE.ga();
  public static final EAttribute gg = EditmodelPackage.eINSTANCE.gb();
  public static final EAttribute gh = EditmodelPackage.eINSTANCE.gc();
  public static final EAttribute gi = EditmodelPackage.eINSTANCE.gd();
  /**
   * gj reads ge() and gk reads gf(). The declared types switch between EClass and EAttribute line
   * by line, so each field's type has to be read from its own declaration.
   */
  public static final EClass gj = EditmodelPackage.eINSTANCE.ge();
  public static final EAttribute gk = EditmodelPackage.eINSTANCE.gf();
  public static final EClass gl = EditmodelPackage.eINSTANCE.gg();
  public static final EClass gm = EditmodelPackage.eINSTANCE.gh();
  public static final EClass gn = EditmodelPackage.eINSTANCE.gi();
  public static final EAttribute go = EditmodelPackage.eINSTANCE.gj();
  public static final EAttribute gp = EditmodelPackage.eINSTANCE.gk();
  public static final EClass gq = EditmodelPackage.eINSTANCE.gl();
  public static final EClass gr = EditmodelPackage.eINSTANCE.gm();
  public static final EClass gs = EditmodelPackage.eINSTANCE.gn();
  public static final EClass gt = EditmodelPackage.eINSTANCE.go();
  public static final EAttribute gu = EditmodelPackage.eINSTANCE.gp();
  public static final EAttribute gv = EditmodelPackage.eINSTANCE.gq();
  public static final EAttribute gw = EditmodelPackage.eINSTANCE.gr();
  public static final EAttribute gx = EditmodelPackage.eINSTANCE.gs();
  public static final EAttribute gy = EditmodelPackage.eINSTANCE.gt();
  public static final EAttribute gz = EditmodelPackage.eINSTANCE.gu();
  public static final EAttribute gA = EditmodelPackage.eINSTANCE.gv();
  public static final EAttribute gB = EditmodelPackage.eINSTANCE.gw();
  /**
   * gC is the only EReference between fA and hd. It reads gx(), still five places back.
   */
  public static final EReference gC = EditmodelPackage.eINSTANCE.gx();
  public static final EClass gD = EditmodelPackage.eINSTANCE.gy();
  public static final EAttribute gE = EditmodelPackage.eINSTANCE.gz();
  public static final EAttribute gF = EditmodelPackage.eINSTANCE.gA();
  public static final EAttribute gG = EditmodelPackage.eINSTANCE.gB();
  public static final EAttribute gH = EditmodelPackage.eINSTANCE.gC();
  public static final EAttribute gI = EditmodelPackage.eINSTANCE.gD();
  public static final EAttribute gJ = EditmodelPackage.eINSTANCE.gE();
  public static final EAttribute gK = EditmodelPackage.eINSTANCE.gF();
  public static final EAttribute gL = EditmodelPackage.eINSTANCE.gG();
  /**
   * gM and gN read gH() and gI(). The five-place gap continues through the attributes up to hd,
   * which reads gY().
   */
  public static final EClass gM = EditmodelPackage.eINSTANCE.gH();
  public static final EClass gN = EditmodelPackage.eINSTANCE.gI();
  public static final EAttribute gO = EditmodelPackage.eINSTANCE.gJ();
  public static final EAttribute gP = EditmodelPackage.eINSTANCE.gK();
  public static final EAttribute gQ = EditmodelPackage.eINSTANCE.gL();
  public static final EAttribute gR = EditmodelPackage.eINSTANCE.gM();
  public static final EAttribute gS = EditmodelPackage.eINSTANCE.gN();
  public static final EClass gT = EditmodelPackage.eINSTANCE.gO();
  public static final EAttribute gU = EditmodelPackage.eINSTANCE.gP();
  public static final EAttribute gV = EditmodelPackage.eINSTANCE.gQ();
  public static final EClass gW = EditmodelPackage.eINSTANCE.gR();
  public static final EAttribute gX = EditmodelPackage.eINSTANCE.gS();
  public static final EClass gY = EditmodelPackage.eINSTANCE.gT();
  public static final EAttribute gZ = EditmodelPackage.eINSTANCE.gU();
  public static final EClass ha = EditmodelPackage.eINSTANCE.gV();
  public static final EAttribute hb = EditmodelPackage.eINSTANCE.gW();
  public static final EClass hc = EditmodelPackage.eINSTANCE.gX();
  public static final EAttribute hd = EditmodelPackage.eINSTANCE.gY();
  /**
   * he and hf read hC() and hD(), jumping ahead of gZ() through hw(), which the fields from hg
   * onward use. Together with hx() through hB(), already taken by H through L, this shifts the
   * later pairings.
   */
  public static final EClass he = EditmodelPackage.eINSTANCE.hC();
  public static final EReference hf = EditmodelPackage.eINSTANCE.hD();
  /**
   * hg reads gZ(). The gap between field and accessor names grows from five places to seven: hg
   * sits at 7 times 52 plus 6, which is 370, and gZ at 6 times 52 plus 51, which is 363.
   */
  public static final EClass hg = EditmodelPackage.eINSTANCE.gZ();
  public static final EAttribute hh = EditmodelPackage.eINSTANCE.ha();
  public static final EAttribute hi = EditmodelPackage.eINSTANCE.hb();
  public static final EClass hj = EditmodelPackage.eINSTANCE.hc();
  public static final EClass hk = EditmodelPackage.eINSTANCE.hd();
  public static final EAttribute hl = EditmodelPackage.eINSTANCE.he();
  public static final EAttribute hm = EditmodelPackage.eINSTANCE.hf();
  public static final EAttribute hn = EditmodelPackage.eINSTANCE.hg();
  public static final EClass ho = EditmodelPackage.eINSTANCE.hh();
  public static final EClass hp = EditmodelPackage.eINSTANCE.hi();
  public static final EClass hq = EditmodelPackage.eINSTANCE.hj();
  public static final EClass hr = EditmodelPackage.eINSTANCE.hk();
  public static final EClass hs = EditmodelPackage.eINSTANCE.hl();
  public static final EClass ht = EditmodelPackage.eINSTANCE.hm();
  public static final EClass hu = EditmodelPackage.eINSTANCE.hn();
  public static final EClass hv = EditmodelPackage.eINSTANCE.ho();
  public static final EClass hw = EditmodelPackage.eINSTANCE.hp();
  /**
   * The field named hx reads hq(), seven places back. The accessor hx() is the one that filled
   * field H near the top.
   */
  public static final EClass hx = EditmodelPackage.eINSTANCE.hq();
  public static final EClass hy = EditmodelPackage.eINSTANCE.hr();
  public static final EAttribute hz = EditmodelPackage.eINSTANCE.hs();
  public static final EAttribute hA = EditmodelPackage.eINSTANCE.ht();
  public static final EAttribute hB = EditmodelPackage.eINSTANCE.hu();
  public static final EAttribute hC = EditmodelPackage.eINSTANCE.hv();
  /**
   * This is the last EClass constant. hD reads hw(), and every declaration after it is an EEnum or
   * an EDataType.
   */
  public static final EClass hD = EditmodelPackage.eINSTANCE.hw();
  /**
   * This is the first of sixteen EEnum constants. hE reads hT(), and each later field reads the
   * accessor one step before its own name: hF takes hE(), and the last field, hT, takes hS().
   */
  public static final EEnum hE = EditmodelPackage.eINSTANCE.hT();
  public static final EEnum hF = EditmodelPackage.eINSTANCE.hE();
  public static final EEnum hG = EditmodelPackage.eINSTANCE.hF();
  public static final EEnum hH = EditmodelPackage.eINSTANCE.hG();
  public static final EEnum hI = EditmodelPackage.eINSTANCE.hH();
  public static final EEnum hJ = EditmodelPackage.eINSTANCE.hI();
  public static final EEnum hK = EditmodelPackage.eINSTANCE.hJ();
  public static final EEnum hL = EditmodelPackage.eINSTANCE.hK();
  public static final EEnum hM = EditmodelPackage.eINSTANCE.hL();
  public static final EEnum hN = EditmodelPackage.eINSTANCE.hM();
  public static final EEnum hO = EditmodelPackage.eINSTANCE.hN();
  public static final EEnum hP = EditmodelPackage.eINSTANCE.hO();
  public static final EEnum hQ = EditmodelPackage.eINSTANCE.hP();
  public static final EEnum hR = EditmodelPackage.eINSTANCE.hQ();
  public static final EEnum hS = EditmodelPackage.eINSTANCE.hR();
  public static final EEnum hT = EditmodelPackage.eINSTANCE.hS();
  /**
   * This is the first of thirteen EDataType constants. From here to the end, each field name
   * equals the name of the accessor it reads.
   */
  public static final EDataType hU = EditmodelPackage.eINSTANCE.hU();
  public static final EDataType hV = EditmodelPackage.eINSTANCE.hV();
  public static final EDataType hW = EditmodelPackage.eINSTANCE.hW();
  public static final EDataType hX = EditmodelPackage.eINSTANCE.hX();
  public static final EDataType hY = EditmodelPackage.eINSTANCE.hY();
  public static final EDataType hZ = EditmodelPackage.eINSTANCE.hZ();
  public static final EDataType ia = EditmodelPackage.eINSTANCE.ia();
  public static final EDataType ib = EditmodelPackage.eINSTANCE.ib();
  public static final EDataType ic = EditmodelPackage.eINSTANCE.ic();
  public static final EDataType id = EditmodelPackage.eINSTANCE.id();
  public static final EDataType ie = EditmodelPackage.eINSTANCE.ie();
  public static final EDataType if_ = EditmodelPackage.eINSTANCE.if_();
  /**
   * This is the last initializer. The interface counts as initialized only after this call
   * returns, so an exception from this or any earlier accessor leaves every constant here
   * unusable.
   */
  public static final EDataType ig = EditmodelPackage.eINSTANCE.ig();
}
