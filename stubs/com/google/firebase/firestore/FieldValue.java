// Stand-in for Cloud Firestore's FieldValue (see FirebaseFirestore here): an increment that
// DocumentReference.update adds to a field's number.
package com.google.firebase.firestore;

public class FieldValue {
    final long increment;

    private FieldValue(long increment) {
        this.increment = increment;
    }

    public static FieldValue increment(long l) {
        return new FieldValue(l);
    }
}
