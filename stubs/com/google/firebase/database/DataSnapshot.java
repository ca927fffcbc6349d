/* Stand-in for the Firebase Realtime Database client: a value read from FirebaseDatabase's tree. */
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class DataSnapshot {
	
	private final String key;
	private final Object value;
	
	DataSnapshot(String _key, Object _value) {
		key = _key;
		value = _value;
	}
	
	public String getKey() {
		return key;
	}
	
	@SuppressWarnings("unchecked")
	public <T> T getValue(GenericTypeIndicator<T> _type) {
		// This stub ignores the type argument, while Firebase converts the value to the requested
		// type.
		return (T) (value instanceof Map ? new HashMap<>(FirebaseDatabase.children(value)) : value);
	}
	
	public Iterable<DataSnapshot> getChildren() {
		ArrayList<DataSnapshot> _children = new ArrayList<>();
		for (Map.Entry<String, Object> _e : new TreeMap<>(FirebaseDatabase.children(value)).entrySet()) {
			_children.add(new DataSnapshot(_e.getKey(), _e.getValue()));
		}
		return _children;
	}
}
