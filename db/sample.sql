-- Two OPTICS orderings over oids 101-112: cl_id 54, the reference, and cl_id 58, the sample.
-- Rows are read back in the order they are inserted here.
DELETE FROM clustering.clustering_logs WHERE cl_id IN (54, 58);
INSERT INTO clustering.clustering_logs (cl_id, oid, reachDistance, CoreDistance) VALUES
	(54, 101, 'Infinity', 250),
	(54, 102, 250, 240),
	(54, 103, 320, 300),
	(54, 104, 410, 'Infinity'),
	(54, 105, 1200, 170),
	(54, 106, 180, 160),
	(54, 107, 220, 200),
	(54, 108, 260, 'Infinity'),
	(54, 109, 'Infinity', 340),
	(54, 110, 350, 330),
	(54, 111, 500, 480),
	(54, 112, 650, 'Infinity'),
	(58, 101, 'Infinity', 120),
	(58, 102, 120, 110),
	(58, 103, 150, 140),
	(58, 104, 280, 'Infinity'),
	(58, 105, 'Infinity', 90),
	(58, 106, 90, 85),
	(58, 107, 110, 'Infinity'),
	(58, 108, 450, 130),
	(58, 109, 130, 'Infinity'),
	(58, 110, 'Infinity', 200),
	(58, 111, 200, 190),
	(58, 112, 240, 'Infinity');
