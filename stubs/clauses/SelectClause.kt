// Stand-in for kotlinx.coroutines.selects.SelectClause (its clause-object type) as the
// select-internals copy names it.
package clauses

interface SelectClause {
    val clauseObject: Any
}
