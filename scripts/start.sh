#!/usr/bin/env bash
# Starts the stand-in server, then the app in its host (Launcher), which writes its first screen to a PNG.
set -euo pipefail
cd "$(dirname "$0")/.."
port=${PORT:-8080}
mvn -q -B test-compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
classpath=target/classes:target/test-classes:$(cat target/classpath.txt)
java -cp "$classpath" stubserver.StubServer "$port" &
server=$!
trap 'kill $server' EXIT
until (echo >/dev/tcp/127.0.0.1/"$port") 2>/dev/null; do sleep 0.2; done
java -Xmx3g -Drobolectric.usePreinstrumentedJars=false --add-opens java.base/java.io=ALL-UNNAMED -Dticket.server=127.0.0.1:"$port" -cp "$classpath" com.zenredor.ticket.launcher.Launcher
