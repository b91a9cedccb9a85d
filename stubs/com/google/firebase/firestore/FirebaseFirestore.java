// Stand-in for Cloud Firestore's FirebaseFirestore (the real one needs Google's servers): a small
// in-process document store, empty at start. Documents are JSON objects (Gson maps objects to and
// from them), kept per collection in document id order; snapshot listeners run on the main thread.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.TaskExecutors;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.function.UnaryOperator;

public class FirebaseFirestore {
    static final Gson GSON = new Gson();
    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();

    private final Map<String, TreeMap<String, JsonObject>> collections = new HashMap<>();
    private final Map<String, List<EventListener<DocumentSnapshot>>> listeners = new HashMap<>();

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    synchronized List<DocumentSnapshot> query(String collection, List<Predicate<JsonObject>> filters) {
        List<DocumentSnapshot> result = new ArrayList<>();
        for (Map.Entry<String, JsonObject> doc : documents(collection).entrySet()) {
            if (filters.stream().allMatch(filter -> filter.test(doc.getValue())))
                result.add(new DocumentSnapshot(new DocumentReference(this, collection, doc.getKey()), doc.getValue().deepCopy()));
        }
        return result;
    }

    /** Replaces the document (empty when new) by what {@code change} makes of it; tells its listeners. */
    synchronized void write(DocumentReference ref, UnaryOperator<JsonObject> change) {
        TreeMap<String, JsonObject> docs = documents(ref.collection);
        docs.put(ref.id, change.apply(docs.getOrDefault(ref.id, new JsonObject())));
        for (EventListener<DocumentSnapshot> listener : listeners.getOrDefault(ref.path(), new ArrayList<>()))
            notify(ref, listener);
    }

    synchronized boolean exists(DocumentReference ref) {
        return documents(ref.collection).containsKey(ref.id);
    }

    synchronized void listen(DocumentReference ref, EventListener<DocumentSnapshot> listener) {
        listeners.computeIfAbsent(ref.path(), path -> new ArrayList<>()).add(listener);
        notify(ref, listener);
    }

    private void notify(DocumentReference ref, EventListener<DocumentSnapshot> listener) {
        JsonObject doc = documents(ref.collection).get(ref.id);
        DocumentSnapshot snapshot = new DocumentSnapshot(ref, doc == null ? null : doc.deepCopy());
        TaskExecutors.MAIN_THREAD.execute(() -> listener.onEvent(snapshot, null));
    }

    private TreeMap<String, JsonObject> documents(String collection) {
        return collections.computeIfAbsent(collection, c -> new TreeMap<>());
    }
}
