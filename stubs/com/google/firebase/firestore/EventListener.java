// Stand-in for Cloud Firestore's EventListener (see FirebaseFirestore here).
package com.google.firebase.firestore;

public interface EventListener<T> {
    void onEvent(T value, Exception error);
}
