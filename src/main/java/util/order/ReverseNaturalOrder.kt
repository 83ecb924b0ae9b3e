/*
 * Singleton comparator that swaps the arguments to compareTo, which gives descending order. Its
 * reversed form is NaturalOrder.
 */
package util.order

internal object ReverseNaturalOrder : Comparator<Comparable<Any>> {

    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = b.compareTo(a)

    override fun reversed(): Comparator<Comparable<Any>> = NaturalOrder
}
