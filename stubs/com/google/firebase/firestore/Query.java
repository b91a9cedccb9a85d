// Stand-in for Cloud Firestore's Query (see FirebaseFirestore here): the documents of a collection
// that pass every filter added.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class Query {
    final FirebaseFirestore db;
    final String collection;
    private final List<Predicate<JsonObject>> filters;

    Query(FirebaseFirestore db, String collection, List<Predicate<JsonObject>> filters) {
        this.db = db;
        this.collection = collection;
        this.filters = filters;
    }

    /** Documents whose field equals {@code value}. */
    public Query whereEqualTo(String field, Object value) {
        JsonElement expected = FirebaseFirestore.GSON.toJsonTree(value);
        return where(doc -> expected.equals(doc.get(field)));
    }

    /** Documents whose field is an array holding {@code value}. */
    public Query whereArrayContains(String field, Object value) {
        JsonElement expected = FirebaseFirestore.GSON.toJsonTree(value);
        return where(doc -> doc.get(field) != null && doc.get(field).isJsonArray()
                && doc.getAsJsonArray(field).contains(expected));
    }

    public Task<QuerySnapshot> get() {
        return Tasks.forResult(new QuerySnapshot(db.query(collection, filters)));
    }

    private Query where(Predicate<JsonObject> filter) {
        List<Predicate<JsonObject>> all = new ArrayList<>(filters);
        all.add(filter);
        return new Query(db, collection, all);
    }
}
