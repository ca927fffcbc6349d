/* Stand-in for the Firebase Realtime Database client: a place in FirebaseDatabase's tree. */
package com.google.firebase.database;

import java.util.Map;

public class DatabaseReference {
	
	private final FirebaseDatabase database;
	private final String path;
	
	DatabaseReference(FirebaseDatabase _database, String _path) {
		database = _database;
		path = _path;
	}
	
	public DatabaseReference child(String _name) {
		return new DatabaseReference(database, path + "/" + _name);
	}
	
	/**
	 * Returns nothing and stores each key as one child name, unlike Firebase, whose updateChildren
	 * returns a Task and treats slash-separated keys as paths.
	 */
	public void updateChildren(Map<String, Object> _values) {
		database.updateChildren(path, _values);
	}
	
	public void addChildEventListener(ChildEventListener _listener) {
		database.addChildEventListener(path, _listener);
	}
	
	public void removeEventListener(ChildEventListener _listener) {
		database.removeChildEventListener(_listener);
	}
	
	public void addListenerForSingleValueEvent(final ValueEventListener _listener) {
		String[] _keys = FirebaseDatabase.keys(path);
		final DataSnapshot _snapshot = new DataSnapshot(_keys[_keys.length - 1], database.get(path));
		FirebaseDatabase.post(() -> _listener.onDataChange(_snapshot));
	}
}
