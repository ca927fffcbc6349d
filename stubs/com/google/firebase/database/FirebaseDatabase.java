/* Stand-in for the Firebase Realtime Database client, which can't be had here, nor its server.
 * It keeps the database as a tree of maps in memory for the life of the process, starting from
 * firebase-database.json, and tells listeners on the main thread, after the call returns. */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Scanner;
import java.util.TreeSet;

public class FirebaseDatabase {
	
	private static FirebaseDatabase instance;
	private HashMap<String, Object> root;
	private final ArrayList<String> listenedPaths = new ArrayList<>();
	private final ArrayList<ChildEventListener> childListeners = new ArrayList<>();
	
	/**
	 * Needs no FirebaseApp, unlike Firebase, whose getInstance throws when the default app was
	 * never initialized.
	 */
	public static synchronized FirebaseDatabase getInstance() {
		if (instance == null) {
			instance = new FirebaseDatabase();
		}
		return instance;
	}
	
	@SuppressWarnings("unchecked")
	private FirebaseDatabase() {
		try {
			String _json = new Scanner(FirebaseDatabase.class.getResourceAsStream("/firebase-database.json"), "UTF-8").useDelimiter("\\A").next();
			root = (HashMap<String, Object>) fromJson(new JSONObject(_json));
		}
		catch (Exception _e) {
			throw new IllegalStateException("firebase-database.json can't be read", _e);
		}
	}
	
	public DatabaseReference getReference(String _path) {
		return new DatabaseReference(this, _path);
	}
	
	Object get(String _path) {
		return get(root, _path);
	}
	
	void updateChildren(String _path, Map<String, Object> _values) {
		HashMap<String, Object> _old = root;
		root = with(root, keys(_path), 0, _values);
		for (int _i = 0; _i < childListeners.size(); _i++) {
			tell(childListeners.get(_i), children(get(_old, listenedPaths.get(_i))), children(get(root, listenedPaths.get(_i))));
		}
	}
	
	void addChildEventListener(String _path, ChildEventListener _listener) {
		listenedPaths.add(_path);
		childListeners.add(_listener);
		tell(_listener, new HashMap<>(), children(get(_path)));
	}
	
	void removeChildEventListener(ChildEventListener _listener) {
		int _i = childListeners.indexOf(_listener);
		if (_i >= 0) {
			listenedPaths.remove(_i);
			childListeners.remove(_i);
		}
	}
	
	static void post(Runnable _r) {
		new Handler(Looper.getMainLooper()).post(_r);
	}
	
	@SuppressWarnings("unchecked")
	static Map<String, Object> children(Object _node) {
		return _node instanceof Map ? (Map<String, Object>) _node : new HashMap<>();
	}
	
	static String[] keys(String _path) {
		return _path.replaceAll("^/+|/+$", "").split("/+");
	}
	
	private static Object get(Object _node, String _path) {
		for (String _key : keys(_path)) {
			_node = children(_node).get(_key);
		}
		return _node;
	}
	
	/* A copy of the tree with the values set at the path; the tree that listeners were handed stays as it was. */
	private static HashMap<String, Object> with(Object _node, String[] _keys, int _i, Map<String, Object> _values) {
		HashMap<String, Object> _copy = new HashMap<>(children(_node));
		if (_i < _keys.length) {
			_copy.put(_keys[_i], with(_copy.get(_keys[_i]), _keys, _i + 1, _values));
			return _copy;
		}
		for (Map.Entry<String, Object> _e : _values.entrySet()) {
			if (_e.getValue() == null) {
				_copy.remove(_e.getKey());
			}
			else {
				_copy.put(_e.getKey(), _e.getValue());
			}
		}
		return _copy;
	}
	
	/**
	 * Orders keys as plain strings, so "10" comes before "2" and previousChildName follows that
	 * order, unlike Firebase, which sorts integer-like keys numerically ahead of the rest.
	 */
	private static void tell(final ChildEventListener _listener, Map<String, Object> _was, Map<String, Object> _now) {
		TreeSet<String> _keys = new TreeSet<>(_was.keySet());
		_keys.addAll(_now.keySet());
		String _previous = null;
		for (String _key : _keys) {
			final DataSnapshot _old = new DataSnapshot(_key, _was.get(_key));
			final DataSnapshot _new = new DataSnapshot(_key, _now.get(_key));
			final String _before = _previous;
			if (!_now.containsKey(_key)) {
				post(() -> _listener.onChildRemoved(_old));
				continue;
			}
			if (!_was.containsKey(_key)) {
				post(() -> _listener.onChildAdded(_new, _before));
			}
			else if (!_was.get(_key).equals(_now.get(_key))) {
				post(() -> _listener.onChildChanged(_new, _before));
			}
			_previous = _key;
		}
	}
	
	private static Object fromJson(Object _json) throws Exception {
		if (!(_json instanceof JSONObject)) {
			return _json;
		}
		HashMap<String, Object> _map = new HashMap<>();
		for (Iterator<String> _it = ((JSONObject) _json).keys(); _it.hasNext();) {
			String _key = _it.next();
			_map.put(_key, fromJson(((JSONObject) _json).get(_key)));
		}
		return _map;
	}
}
