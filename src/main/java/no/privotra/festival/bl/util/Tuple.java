package no.privotra.festival.bl.util;

/**
 * Private constructors make make() the only way to build a pair.
 */
public class Tuple {
	public static <T1, T2> _2<T1, T2> make(T1 t1, T2 t2) {
		return new _2<>(t1, t2);
	}

	/**
	 * Container for a single value.
	 */
	public static class _1<T1> {
		public T1 t1;

		private _1(T1 t1) {
			this.t1 = t1;
		}
	}

	/**
	 * Sub tuple for 2 values
	 */
	public static class _2<T1, T2> extends _1<T1>{
		public T2 t2;

		private _2(T1 t1, T2 t2) {
			super(t1);
			this.t2 = t2;
		}
	}
}
