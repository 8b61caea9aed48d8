#!/usr/bin/env bash
# Starts the app on this machine: the config server from stubs/, then the launcher activity under
# Robolectric (src/start/java/.../AppStart.java), which writes a PNG of each screen to ./shots
# (or the folder given as $1). Stops the server at the end.
set -euo pipefail
cd "$(dirname "$0")/.."
shots=$(realpath -m "${1:-shots}")
java stubs/server/ConfigServer.java &
server=$!
trap 'kill $server' EXIT
mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false -Dshots="$shots" -DtrimStackTrace=false
