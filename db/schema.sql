-- The database that EvaluateClustering reads: OPTICS orderings, one per cl_id, in row order.
CREATE DATABASE "milanoGPS";
\connect milanoGPS
CREATE SCHEMA clustering;
CREATE TABLE clustering.clustering_logs (
	cl_id integer,
	oid integer,
	reachDistance double precision,
	CoreDistance double precision
);
