/*
 * A named set of the parts a realizer works with, filled by RealizerRegistry from a map keyed by
 * the part types.
 */
package app.routing;

import q.i.*;
import q.i.q.qB;

class RealizerConfig {

	final String name;

	q_ layer;
	DQ edge;
	WT label;
	cD port;
	dt bend;
	dg arrow;
	Hu group;
	k_ node;
	Dz shape;
	DI image;
	HE text;
	qB content;
	nq viewport;
	d1 realizer;
	WF layout;
	qH style;
	N fallback;

	RealizerConfig(String name) {
		this.name = name;
	}
}
