// Stand-in for Realm's RealmObject: the base class of the models a Realm keeps (see Realm for how they are stored).
package io.realm;

public abstract class RealmObject {
}
