/* Kotlin's Function0 under the short name its implementers use. */
package Z1;

public interface a_2 extends kotlin.jvm.functions.Function0 {
}
