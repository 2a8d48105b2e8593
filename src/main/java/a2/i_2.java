/* Kotlin's Lambda base class under the short name its subclasses use. */
package a2;

public abstract class i_2 extends kotlin.jvm.internal.Lambda {
    public i_2(int arity) {
        super(arity);
    }
}
