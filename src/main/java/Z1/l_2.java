/* Kotlin's Function1 under the short name its implementers use. */
package Z1;

public interface l_2 extends kotlin.jvm.functions.Function1 {
}
