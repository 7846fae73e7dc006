/*
 * Every ClassIdentity equals every other one, and all share one hash code, so the equals and
 * hashCode contract holds.
 */
package app.identity;

public final class ClassIdentity {
    public final String className = ClassIdentity.class.getName();

    public boolean equals(Object other) {
        return other instanceof ClassIdentity;
    }

    public int hashCode() {
        return ClassIdentity.class.hashCode();
    }
}
