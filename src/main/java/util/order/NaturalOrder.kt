/*
 * Singleton comparator that orders values by their own compareTo. Its reversed form is
 * ReverseNaturalOrder.
 */
package util.order

internal object NaturalOrder : Comparator<Comparable<Any>> {

    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = a.compareTo(b)

    override fun reversed(): Comparator<Comparable<Any>> = ReverseNaturalOrder
}
