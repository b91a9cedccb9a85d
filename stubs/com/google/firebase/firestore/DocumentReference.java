// Stand-in for Cloud Firestore's DocumentReference (see FirebaseFirestore here).
package com.google.firebase.firestore;

import com.google.gson.JsonElement;

public class DocumentReference {
    private final FirebaseFirestore db;
    final String collection, id;

    DocumentReference(FirebaseFirestore db, String collection, String id) {
        this.db = db;
        this.collection = collection;
        this.id = id;
    }

    String path() {
        return collection + "/" + id;
    }

    /** Replaces the document's fields with those of {@code data} (an object or a Map). */
    public void set(Object data) {
        JsonElement fields = FirebaseFirestore.GSON.toJsonTree(data);
        db.write(this, old -> fields.getAsJsonObject());
    }

    /** Sets one field, or adds to it for a FieldValue.increment; a missing document stays missing. */
    public void update(String field, Object value) {
        if (!db.exists(this)) return;
        db.write(this, doc -> {
            if (value instanceof FieldValue) {
                JsonElement old = doc.get(field);
                long base = old != null && old.isJsonPrimitive() && old.getAsJsonPrimitive().isNumber() ? old.getAsLong() : 0;
                doc.addProperty(field, base + ((FieldValue) value).increment);
            } else {
                doc.add(field, FirebaseFirestore.GSON.toJsonTree(value));
            }
            return doc;
        });
    }

    /** Calls the listener with the document now and after each change to it, on the main thread. */
    public void addSnapshotListener(EventListener<DocumentSnapshot> listener) {
        db.listen(this, listener);
    }
}
