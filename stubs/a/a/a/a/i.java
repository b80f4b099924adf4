// Stand-in for Fabric's Kit (shortened name a.a.a.a.i): what c.a accepts.
package a.a.a.a;

public abstract class i {
}
